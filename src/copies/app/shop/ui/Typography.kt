/*
 * Holds thirty text-style values of type i0_2 and gives the holder value semantics. There are
 * fifteen base roles (display, headline, title, body and label, each in large, medium and small)
 * plus an emphasized twin for each. Base roles default to fields of p0.m_2, and each emphasized
 * role defaults to its base role. equals, hashCode and toString all walk the same thirty
 * properties in the same order, so two instances built from equal arguments compare equal, hash
 * alike and print alike.
 */
package app.shop.ui

import app.codec.i0_2

/**
 * Defaults are evaluated left to right, so each emphasized parameter sees the value actually
 * passed for its base. For example, Typography(displayLarge = x) also yields
 * displayLargeEmphasized == x, and only an explicit emphasized argument breaks that link. Every
 * property is a read-only val, so the references held are fixed after construction.
 */
class Typography(
    val displayLarge: i0_2 = p0.m_2.d,
    val displayMedium: i0_2 = p0.m_2.e,
    val displaySmall: i0_2 = p0.m_2.f,
    val headlineLarge: i0_2 = p0.m_2.g,
    val headlineMedium: i0_2 = p0.m_2.h,
    val headlineSmall: i0_2 = p0.m_2.i,
    val titleLarge: i0_2 = p0.m_2.m,
    val titleMedium: i0_2 = p0.m_2.n,
    val titleSmall: i0_2 = p0.m_2.o,
    val bodyLarge: i0_2 = p0.m_2.a,
    val bodyMedium: i0_2 = p0.m_2.b,
    val bodySmall: i0_2 = p0.m_2.c,
    val labelLarge: i0_2 = p0.m_2.j,
    val labelMedium: i0_2 = p0.m_2.k_2,
    val labelSmall: i0_2 = p0.m_2.l,
    val displayLargeEmphasized: i0_2 = displayLarge,
    val displayMediumEmphasized: i0_2 = displayMedium,
    val displaySmallEmphasized: i0_2 = displaySmall,
    val headlineLargeEmphasized: i0_2 = headlineLarge,
    val headlineMediumEmphasized: i0_2 = headlineMedium,
    val headlineSmallEmphasized: i0_2 = headlineSmall,
    val titleLargeEmphasized: i0_2 = titleLarge,
    val titleMediumEmphasized: i0_2 = titleMedium,
    val titleSmallEmphasized: i0_2 = titleSmall,
    val bodyLargeEmphasized: i0_2 = bodyLarge,
    val bodyMediumEmphasized: i0_2 = bodyMedium,
    val bodySmallEmphasized: i0_2 = bodySmall,
    val labelLargeEmphasized: i0_2 = labelLarge,
    val labelMediumEmphasized: i0_2 = labelMedium,
    val labelSmallEmphasized: i0_2 = labelSmall
) {
    /**
     * Compares property by property and returns false at the first difference, so the cost depends
     * on how early two instances diverge; each field relies on i0_2's own equals.
     */
    override fun equals(other: Any?): Boolean {
        // The same reference is equal without reading any field.
        if (this === other) return true
        // Any other type is unequal, and so is null, because null is not a Typography.
        if (other !is Typography) return false
        if (displayLarge != other.displayLarge) return false
        if (displayMedium != other.displayMedium) return false
        if (displaySmall != other.displaySmall) return false
        if (headlineLarge != other.headlineLarge) return false
        if (headlineMedium != other.headlineMedium) return false
        if (headlineSmall != other.headlineSmall) return false
        if (titleLarge != other.titleLarge) return false
        if (titleMedium != other.titleMedium) return false
        if (titleSmall != other.titleSmall) return false
        if (bodyLarge != other.bodyLarge) return false
        if (bodyMedium != other.bodyMedium) return false
        if (bodySmall != other.bodySmall) return false
        if (labelLarge != other.labelLarge) return false
        if (labelMedium != other.labelMedium) return false
        if (labelSmall != other.labelSmall) return false
        // Emphasized fields are compared separately even when they default to their base field,
        // because a caller may have supplied a different emphasized value.
        if (displayLargeEmphasized != other.displayLargeEmphasized) return false
        if (displayMediumEmphasized != other.displayMediumEmphasized) return false
        if (displaySmallEmphasized != other.displaySmallEmphasized) return false
        if (headlineLargeEmphasized != other.headlineLargeEmphasized) return false
        if (headlineMediumEmphasized != other.headlineMediumEmphasized) return false
        if (headlineSmallEmphasized != other.headlineSmallEmphasized) return false
        if (titleLargeEmphasized != other.titleLargeEmphasized) return false
        if (titleMediumEmphasized != other.titleMediumEmphasized) return false
        if (titleSmallEmphasized != other.titleSmallEmphasized) return false
        if (bodyLargeEmphasized != other.bodyLargeEmphasized) return false
        if (bodyMediumEmphasized != other.bodyMediumEmphasized) return false
        if (bodySmallEmphasized != other.bodySmallEmphasized) return false
        if (labelLargeEmphasized != other.labelLargeEmphasized) return false
        if (labelMediumEmphasized != other.labelMediumEmphasized) return false
        if (labelSmallEmphasized != other.labelSmallEmphasized) return false
        return true
    }

    /**
     * Folds the thirty field hashes with multiplier 31, in the same order that equals checks them,
     * so equal instances hash alike; Int arithmetic wraps on overflow rather than failing. For
     * example, if displayLarge hashes to 1 and displayMedium to 2, result is 1 after the first
     * step and 31 * 1 + 2 = 33 after the second.
     */
    override fun hashCode(): Int {
        var result = displayLarge.hashCode()
        result = 31 * result + displayMedium.hashCode()
        result = 31 * result + displaySmall.hashCode()
        result = 31 * result + headlineLarge.hashCode()
        result = 31 * result + headlineMedium.hashCode()
        result = 31 * result + headlineSmall.hashCode()
        result = 31 * result + titleLarge.hashCode()
        result = 31 * result + titleMedium.hashCode()
        result = 31 * result + titleSmall.hashCode()
        result = 31 * result + bodyLarge.hashCode()
        result = 31 * result + bodyMedium.hashCode()
        result = 31 * result + bodySmall.hashCode()
        result = 31 * result + labelLarge.hashCode()
        result = 31 * result + labelMedium.hashCode()
        result = 31 * result + labelSmall.hashCode()
        // When emphasized fields keep their defaults, each base hash enters the fold twice at
        // different positions, so it is weighted differently each time.
        result = 31 * result + displayLargeEmphasized.hashCode()
        result = 31 * result + displayMediumEmphasized.hashCode()
        result = 31 * result + displaySmallEmphasized.hashCode()
        result = 31 * result + headlineLargeEmphasized.hashCode()
        result = 31 * result + headlineMediumEmphasized.hashCode()
        result = 31 * result + headlineSmallEmphasized.hashCode()
        result = 31 * result + titleLargeEmphasized.hashCode()
        result = 31 * result + titleMediumEmphasized.hashCode()
        result = 31 * result + titleSmallEmphasized.hashCode()
        result = 31 * result + bodyLargeEmphasized.hashCode()
        result = 31 * result + bodyMediumEmphasized.hashCode()
        result = 31 * result + bodySmallEmphasized.hashCode()
        result = 31 * result + labelLargeEmphasized.hashCode()
        result = 31 * result + labelMediumEmphasized.hashCode()
        result = 31 * result + labelSmallEmphasized.hashCode()
        return result
    }

    /**
     * Prints every property by name using each value's own toString, in the same order as equals
     * and hashCode.
     */
    override fun toString(): String {
        return "Typography(displayLarge=$displayLarge, displayMedium=$displayMedium,displaySmall=$displaySmall, " +
            "headlineLarge=$headlineLarge, headlineMedium=$headlineMedium, headlineSmall=$headlineSmall, " +
            "titleLarge=$titleLarge, titleMedium=$titleMedium, titleSmall=$titleSmall, bodyLarge=$bodyLarge, " +
            "bodyMedium=$bodyMedium, bodySmall=$bodySmall, labelLarge=$labelLarge, labelMedium=$labelMedium, " +
            "labelSmall=$labelSmall, displayLargeEmphasized=$displayLargeEmphasized, " +
            "displayMediumEmphasized=$displayMediumEmphasized, displaySmallEmphasized=$displaySmallEmphasized, " +
            "headlineLargeEmphasized=$headlineLargeEmphasized, headlineMediumEmphasized=$headlineMediumEmphasized, " +
            "headlineSmallEmphasized=$headlineSmallEmphasized, titleLargeEmphasized=$titleLargeEmphasized, " +
            "titleMediumEmphasized=$titleMediumEmphasized, titleSmallEmphasized=$titleSmallEmphasized, " +
            "bodyLargeEmphasized=$bodyLargeEmphasized, bodyMediumEmphasized=$bodyMediumEmphasized, " +
            "bodySmallEmphasized=$bodySmallEmphasized, labelLargeEmphasized=$labelLargeEmphasized, " +
            "labelMediumEmphasized=$labelMediumEmphasized, labelSmallEmphasized=$labelSmallEmphasized)"
    }
}
