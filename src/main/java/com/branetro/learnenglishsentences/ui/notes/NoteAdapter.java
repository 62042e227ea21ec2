/*
 * Lists Annotation entries drawn from a query and binds each row to the note layout through data
 * binding. When a row view is reused, its existing binding is kept and refilled for the new
 * position. Row taps are passed to an optional listener, which receives the Annotation shown in
 * that row.
 */
package com.branetro.learnenglishsentences.ui.notes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import app.translate.BaseActivity;

import app.databinding.AnnotationBaseBinding;

import adapters.BaseListAdapter;

import com.branetro.learnenglishsentences.R;
import com.branetro.learnenglishsentences.data.activeandroid.query.From;
import com.branetro.learnenglishsentences.data.models.Annotation;

public class NoteAdapter extends BaseListAdapter{

	private final OnNoteClickListener listener;

	public interface OnNoteClickListener {
		void onNoteClick(Annotation entry);
	}

	public NoteAdapter(BaseActivity context, From from, OnNoteClickListener listener) {
		super(context, R.layout.activity_home, from);

		this.listener = listener;
	}

	/**
	 * A null listener means taps are ignored; the clicked view is not passed on.
	 */
	private void dispatchClick(Annotation annotation, View v) {
		if (listener != null) {
			listener.onNoteClick(annotation);
		}
	}

	/**
	 * Counts entries for the given query through the base adapter, which may differ from the query
	 * the adapter is showing.
	 */
	public int countNotes(From from) {
		return countEntries(from);
	}

	@Override
	public View getView(final int position, View row, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        AnnotationBaseBinding rowBinding;
        // A null row means nothing to recycle, so a fresh note binding is inflated; otherwise the
        // binding already attached to the reused row is fetched.
        if (row == null) {
            rowBinding = DataBindingUtil.inflate(inflater, R.layout.note, parent, false);
        } else {
            rowBinding = DataBindingUtil.getBinding(row);
        }
		final Annotation annotation = (Annotation)getEntry(position);
		// For a null entry the row is returned without a new annotation or click listener set for
		// this position.
		if (annotation != null) {
			rowBinding.setAnnotation(annotation);
			// The lambda captures this position's annotation, and it replaces any listener left on
			// a reused row.
			rowBinding.getRoot().setOnClickListener(v -> dispatchClick(annotation, v));
		}

        return rowBinding.getRoot();
	}
}
