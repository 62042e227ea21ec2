package com.branetro.learnenglishsentences

import android.graphics.Typeface

/**
 * Fonts, text sizes and fixed values shared by the screens. FONTS, fontNames, FONT_SIZES and
 * FONT_SIZE_ADDITION are indexed together by the stored font index; FONT_NAMES_TITLE by the
 * stored size offset + 4.
 */
object AppConstants {
    @JvmField
    val FONTS: Array<Typeface> = arrayOf(
        Typeface.SANS_SERIF,
        Typeface.SERIF,
        Typeface.MONOSPACE,
        Typeface.create("sans-serif-light", Typeface.NORMAL),
        Typeface.create("sans-serif-condensed", Typeface.NORMAL)
    )

    @JvmField
    val fontNames = arrayOf("Sans", "Serif", "Monospace", "Sans Light", "Sans Condensed")

    /** Fonts from this index on are for premium users. */
    const val PREMIUM_FONT_START = 3

    /** Base text size in sp of each font. */
    @JvmField
    val FONT_SIZES = intArrayOf(18, 18, 16, 18, 18)

    const val FONT_SIZE_OFFSET = 2

    /** Names of the size offsets -4 to 4. */
    @JvmField
    val FONT_NAMES_TITLE = arrayOf(
        "Smallest", "Smaller", "Small", "Slightly small", "Normal",
        "Slightly large", "Large", "Larger", "Largest"
    )

    /** Added to the size picker's position (offset + 4) to give each font's text size. */
    @JvmField
    val FONT_SIZE_ADDITION = IntArray(FONT_SIZES.size) { FONT_SIZES[it] + FONT_SIZE_OFFSET - 4 }

    const val SAMPLE_TEXT = "The quick brown fox jumps over the lazy dog."

    const val DAY_IN_MILLIS = 24L * 60 * 60 * 1000

    const val supportEmail = "support@example.com"
}
