/*
 * Chooses a nullability from a set of candidates and builds default-qualifier records. selectBound
 * does the generic choice. With exactBounds it looks for low, then high, in the set and prefers
 * expected over what it found. Without exactBounds the result comes from q_2 calls on the set,
 * first combined with expected when one is given. enhanceNullability applies selectBound with
 * NOT_NULL as low and NULLABLE as high.
 */
package qualifiers;

import ag.q_2;
import ag.r0_2;

import bi.c_2;

import java.util.Set;

import lh.z_2;

import mg.j_2;

import ti.g1_2;

import wi.i_2;

public final class NullabilityUtils {
    public static final <T> T selectBound(Set<? extends T> bounds, T low, T high, T expected, boolean exactBounds) {
        j_2.f(bounds, "<this>");
        j_2.f(low, "low");
        j_2.f(high, "high");
        if (exactBounds) {
            // Takes low if the set holds it, otherwise high if the set holds it, otherwise null.
            T lowerBound = bounds.contains(low) ? low : null;
            if (lowerBound == null) {
                lowerBound = bounds.contains(high) ? high : null;
            }
            // The result is null when the found bound pairs with low and expected pairs with high
            // under j_2.a; otherwise it is expected when non-null, else the found bound.
            return (j_2.a(lowerBound, low) && j_2.a(expected, high)) ? null : expected != null ? expected : lowerBound;
        }
        if (expected != null) {
            return (T) q_2.o0(q_2.B0(r0_2.h(bounds, expected)));
        }
        return (T) q_2.o0(bounds);
    }

    public static final Nullability enhanceNullability(Set<? extends Nullability> nullabilities, Nullability nullability, boolean exactBounds) {
        j_2.f(nullabilities, "<this>");
        // FORCE_FLEXIBILITY is returned as is, even when the set does not contain it.
        if (nullability == Nullability.FORCE_FLEXIBILITY) {
            return Nullability.FORCE_FLEXIBILITY;
        }
        return selectBound(nullabilities, Nullability.NOT_NULL, Nullability.NULLABLE, nullability, exactBounds);
    }

    public static final JavaDefaultQualifiers create(Nullability globalNullability, TypeAnnotations typeQualifierDefaults, boolean areWarningsOnly, boolean isForVarianceAnalysis) {
        // The third constructor argument is true only when isForVarianceAnalysis is set and
        // globalNullability is NOT_NULL; areWarningsOnly is passed as the fourth argument either
        // way.
        return (isForVarianceAnalysis && globalNullability == Nullability.NOT_NULL)
            ? new JavaDefaultQualifiers(globalNullability, typeQualifierDefaults, true, areWarningsOnly)
            : new JavaDefaultQualifiers(globalNullability, typeQualifierDefaults, false, areWarningsOnly);
    }

    public static final boolean hasEnhancedNullability(g1_2 annotationChecker, i_2 type) {
        j_2.f(annotationChecker, "<this>");
        j_2.f(type, "type");
        c_2 ENHANCED_NULLABILITY_ANNOTATION = z_2.s;
        j_2.e(ENHANCED_NULLABILITY_ANNOTATION, "ENHANCED_NULLABILITY_ANNOTATION");
        // Passes the type and the constant taken from z_2.s to annotationChecker.p0 and returns
        // its answer.
        return annotationChecker.p0(type, ENHANCED_NULLABILITY_ANNOTATION);
    }
}
