package app.data

import ab.v_2
import benefit.models.Benefit
import j3.a_2

interface BenefitsSource {

    /**
     * fali defaults to true, so callers may pass only kind.
     */
    fun getAllOvercastBenefits(
        kind: a_2,
        fali: Boolean = true
    ): v_2<List<Benefit>>
}
