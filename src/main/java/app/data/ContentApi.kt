package app.data

import ab.v_2
import app.faq2.FaqItem
import j3.a_2

/**
 * Single-item and list lookups; all ids and locales are passed as a_2.
 */
interface ContentApi {
    fun getPage(id: a_2): v_2<FaqItem>
    fun getImage(id: a_2): v_2<FaqItem>
    fun getAllPages(locale: a_2): v_2<List<FaqItem>>
    fun getFaq(locale: a_2): v_2<FaqItem>

    fun getTravelInfo(reqData: a_2): v_2<FaqItem>

    fun getGreenRoute(id: a_2): v_2<FaqItem>

    fun getOvercastBenefit(id: a_2): v_2<FaqItem>

    /**
     * Category is a plain String while the locale stays an a_2.
     */
    fun getPagesByCategory(cat: String, locale: a_2): v_2<List<FaqItem>>

    fun getImageById(id: a_2): v_2<FaqItem>

    fun getImagesByCategory(cat: String, locale: a_2): v_2<List<FaqItem>>

    fun getEntity(id: a_2): v_2<FaqItem>
}
