/*
 * Reads an input stream one byte at a time with a single byte of lookahead. hasNext peeks at the
 * next byte, next consumes it, and skip tests whether a multi-character prefix starts at the
 * current byte. hasNext and next share mCurrent and mIsNext, so a value peeked by hasNext is
 * handed back by the following next call without reading the stream again.
 */
package com.branetro.learnenglishsentences.data.activeandroid.util;

import java.io.IOException;
import java.io.InputStream;

public class Tokenizer
{
	//////////////////////////////////////////////////////////////////////////////////////
	// MEMBERS
	//////////////////////////////////////////////////////////////////////////////////////

	private final InputStream	mStream;
	private int					mCurrent;
	private boolean				mIsNext;

	//////////////////////////////////////////////////////////////////////////////////////
	// CONSTRUCTORS
	//////////////////////////////////////////////////////////////////////////////////////

	public Tokenizer(InputStream stream)
	{
		mStream = stream;
	}

	//////////////////////////////////////////////////////////////////////////////////////
	// PUBLIC METHODS
	//////////////////////////////////////////////////////////////////////////////////////

	public boolean hasNext() throws IOException
	{
		if (!mIsNext)
		{
			mIsNext = true;
			mCurrent = mStream.read();
		}

		// A read of -1 marks end of stream, so hasNext stays false from then on.
		return (mCurrent != -1);
	}

	public int next() throws IOException
	{
		if (!mIsNext)
		{
			mCurrent = mStream.read();
		}

		mIsNext = false;
		return mCurrent;
	}

	public boolean skip(String prefix) throws IOException
	{
		if ((prefix == null) || (prefix.length() == 0))
		{
			return false;
		}

		// The first prefix character is compared with the byte already held in mCurrent. Only the
		// remaining characters are read from the stream.
		if (prefix.charAt(0) != mCurrent)
		{
			return false;
		}

		int matched = 1;
		int length = prefix.length();

		// The mark covers the length-1 bytes still to be read, so a mismatch can reset back to
		// just after mCurrent. For example, with prefix "ab", mCurrent 'a' and next byte 'x', the
		// stream resets and skip returns false.
		mStream.mark(length - 1);
		while (matched < length)
		{
			if (mStream.read() != prefix.charAt(matched++))
			{
				mStream.reset();
				return false;
			}
		}

		return true;
	}
}
