/*
 * Lists the benefit categories, each pairing a display name with drawable ids for a selected icon
 * and a faded, unselected icon.
 */
package benefit.models

import eu.interrail.tortevia.R

/**
 * nameRes holds a literal category name, not a string resource id; OvercastCategory picks its type
 * by matching its name against this text exactly.
 */
enum class BenefitCategoryType(
    val nameRes: String,
    val selectedIcon: Int,
    val unselectedIcon: Int
) {

    ACCOMMODATIONS("Accommodations", R.drawable.ic_benefit_category_accommodations, R.drawable.ic_benefit_category_accommodations_faded),
    ATTRACTION("Attraction", R.drawable.ic_benefit_category_attractions, R.drawable.ic_benefit_category_attractions_faded),
    BIKE_RENTAL("Bike rentals", R.drawable.ic_benefit_category_bike, R.drawable.ic_benefit_category_bike_faded),
    BUSES("Buses", R.drawable.ic_benefit_category_bus, R.drawable.ic_benefit_category_bus_faded),
    CAR_RENTALS("Car rentals", R.drawable.ic_benefit_category_car, R.drawable.ic_benefit_category_car_faded),
    FERRIES("Ferries", R.drawable.ic_benefit_category_ferry, R.drawable.ic_benefit_category_ferry_faded),
    FOOD_RINKS("Food & Drinks", R.drawable.ic_benefit_category_food, R.drawable.ic_benefit_category_food_faded),
    LOUNGES("Lounges", R.drawable.ic_benefit_category_lounge, R.drawable.ic_benefit_category_lounge_faded),
    LUGGAGE_SERVICES("Luggage services", R.drawable.ic_benefit_category_luggage, R.drawable.ic_benefit_category_luggage_faded),
    PHOTO_ALBUM("Photo album", R.drawable.ic_benefit_category_photo, R.drawable.ic_benefit_category_photo_faded),
    SHOP_OUTLETS("Shop & Outlets", R.drawable.ic_benefit_category_shop, R.drawable.ic_benefit_category_shop_faded),
    TOURS("Tours", R.drawable.ic_benefit_category_tours, R.drawable.ic_benefit_category_tours_faded),
    /**
     * TRAVEL_GUIDE reuses the tours icons, so travel guides and tours look the same on screen.
     */
    TRAVEL_GUIDE("Travel guides", R.drawable.ic_benefit_category_tours, R.drawable.ic_benefit_category_tours_faded),
    /**
     * OTHER uses the general icons, and no OvercastCategory name matching it would differ from the
     * other entries.
     */
    OTHER("", R.drawable.ic_benefit_category_general, R.drawable.ic_benefit_category_general_faded)
}
