/*
 * Adapts a list of PlanItem entries into RecyclerView rows inflated from one data-bound layout.
 * Each row's binding gets the plan ID as its title, a LiveData of product details from the view
 * model, and the owning activity. The activity is also the row's lifecycle owner, so the details
 * LiveData updates the row as it arrives. The list is held by reference, so changes to it show
 * only after the adapter is notified.
 */
package com.branetro.learnenglishsentences.ui.premium;

import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.branetro.learnenglishsentences.R;

import java.util.List;

import app.databinding.PremiumBinding;

public class PremiumAdapter extends RecyclerView.Adapter {
    private final PremiumViewModel viewModel;
    private final List items;
    private final PremiumActivity activity;
    public PremiumAdapter(List items, PremiumViewModel viewModel, PremiumActivity activity) {

        this.items = items;
        this.viewModel = viewModel;
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is stored per item. onCreateViewHolder inflates the same row layout for
        // every type.
        return PlanItem.getViewType((PlanItem) items.get(position));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        bindPlan((PlanViewHolder) holder, i);
    }

    public void bindPlan(PlanViewHolder holder, int index) {
        holder.bind((PlanItem) items.get(index), viewModel, activity);
    }

    @Override
    public PlanViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PremiumBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.sku_details_row, parent, false);
        View view = binding.getRoot();
        return new PlanViewHolder(view, viewType, binding);
    }


    static class PlanViewHolder extends RecyclerView.ViewHolder {
        final PremiumBinding binding;

        public PlanViewHolder(View itemView, int viewType, PremiumBinding binding) {
            super(itemView);
            this.binding = binding;
        }

        void bind(PlanItem planItem, PremiumViewModel viewModel, PremiumActivity activity) {
            binding.setTitle(planItem.getTitle().toString());
            // The plan title is the product ID used for the details lookup, converted from
            // CharSequence because the lookup takes a String.
            binding.setPresenter(viewModel.getSkuDetails(planItem.getTitle().toString()));
            // Lets links inside the benefit text respond to taps.
            binding.benefitText.setMovementMethod(LinkMovementMethod.getInstance());
            binding.setActivity(activity);
            // Without a lifecycle owner, the LiveData set as presenter would never push updates
            // into the row.
            binding.setLifecycleOwner(activity);
            // Applies the new values at once, so a recycled row does not briefly show the previous
            // plan's data.
            binding.executePendingBindings();
        }
    }

    static class PlanItem {
        private final CharSequence title;
        private final int viewType;

        public PlanItem(CharSequence title, int viewType) {
            this.title = title;
            this.viewType = viewType;
        }

        public CharSequence getTitle() {
            return title;
        }

        static int getViewType(PlanItem planItem) {
            return planItem.viewType;
        }
    }
}
