/*
 * Converts a w2_2 into a new f0_2 by copying its values through chained setters, parsing three
 * numeric prefixes from display strings along the way. Each element of j() becomes a y_2 whose
 * nested lists are rebuilt item by item, and l() is set last before the result is returned.
 */
package app.workout2

import com.solnotor.mywellness.sdk.android.common.model.i_2
import com.solnotor.mywellness.sdk.android.common.model.j_2
import com.solnotor.mywellness.sdk.android.training.model.f0_2
import com.solnotor.mywellness.sdk.android.training.model.p_2
import com.solnotor.mywellness.sdk.android.training.model.w2_2
import com.solnotor.mywellness.sdk.android.training.model.y_2

/**
 * The r, t and y values take the text before the first space as an Int, and t is then multiplied
 * by 60: for "45 x" from c() that gives 2700. A string with no space makes indexOf return -1, so
 * substring throws; a non-numeric prefix throws NumberFormatException.
 */
fun w2_2.toWorkout(): f0_2 {
    // The short display strings start with the number, followed by a space and the unit
    val workout = f0_2()
        .A(e())
        .x(g())
        .B(n())
        .C(m())
        .s(k())
        .r(a().substring(0, a().indexOf(" ")).toInt())
        .t(c().substring(0, c().indexOf(" ")).toInt() * 60)
        .y(d().substring(0, d().indexOf(" ")).toInt())
        .z(h())
        .w(f())
    workout.v(j().map {
        // Each y_2 gets a one-item equipment list holding only it.b().
        val equipments: MutableList<Int> = mutableListOf(it.b())
        val exercisesInfo: MutableList<p_2> = mutableListOf()
        // Null source lists are skipped by ?., so the rebuilt lists are empty rather than null.
        it.a().a()?.forEach { terraInfo ->
            exercisesInfo.add(
                p_2()
                    .f(terraInfo.a())
                    .g(terraInfo.b())
                    .h(terraInfo.c())
                    .i(terraInfo.d())
                    .j(terraInfo.e())
            )
        }
        val infoTracks: MutableList<i_2> = mutableListOf()
        it.a().b()?.forEach { infoTrack ->
            infoTracks.add(
                i_2()
                    .o(infoTrack.a())
                    .y(infoTrack.k())
                    .p(infoTrack.b())
                    .q(infoTrack.c())
                    .r(infoTrack.d())
                    .s(infoTrack.e())
                    .t(infoTrack.f())
                    .u(infoTrack.g())
                    .v(infoTrack.h())
                    .w(infoTrack.i())
                    .x(infoTrack.j())
                    .z(infoTrack.l())
                    .A(infoTrack.m())
            )
        }
        val results: MutableList<j_2> = mutableListOf()
        // The position in d() becomes each result's c value, so results are numbered 0, 1, 2 in
        // source order.
        it.a().d()?.forEachIndexed { index, result ->
            val tracks: MutableList<i_2> = mutableListOf()
            // This is the same field-by-field copy as infoTracks above, so a change to one mapping
            // needs the same change here.
            result.a()?.forEach { infoTrack ->
                tracks.add(
                    i_2()
                        .o(infoTrack.a())
                        .y(infoTrack.k())
                        .p(infoTrack.b())
                        .q(infoTrack.c())
                        .r(infoTrack.d())
                        .s(infoTrack.e())
                        .t(infoTrack.f())
                        .u(infoTrack.g())
                        .v(infoTrack.h())
                        .w(infoTrack.i())
                        .x(infoTrack.j())
                        .z(infoTrack.l())
                        .A(infoTrack.m())
                )
            }
            results.add(
                j_2()
                    .c(index)
                    .d(tracks)
            )
        }
        y_2()
            .v(it.g())
            .t(it.c())
            .r(equipments)
            .x(it.j())
            .y(it.k())
            .B(it.n())
            .C(it.o())
            .w(it.i())
            .q(it.d())
            .s(exercisesInfo)
            .z(infoTracks)
            .A(results)
            .u(it.e())
    })
    workout.u(l())
    return workout
}
