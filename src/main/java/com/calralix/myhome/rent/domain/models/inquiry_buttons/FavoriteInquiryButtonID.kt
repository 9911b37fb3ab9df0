/*
 * Each button's id string is what identifies it in lists and events, so every id must stay unique.
 * values() returns the entries in the order they are declared here.
 */
package com.calralix.myhome.rent.domain.models.inquiry_buttons

/**
 * The question buttons of the favorite list; id identifies a button in the lists and events.
 */
enum class FavoriteInquiryButtonID(val id: String) {
    InitialCost("initial_cost"),
    ParkingAvailability("parking_availability"),
    TypeOfPet("type_of_pet"),
    PetConsultation("pet_consultation"),
    BicycleParkingAvailability("bicycle_parking_availability"),
    LivingTogether("living_together"),
    SizeOfCarParking("size_of_car_parking"),
    MultiplePets("multiple_pets"),
    BicycleParkingAvailabilityNearStation("bicycle_parking_availability_near_station"),
    MoveIntoTime("move_into_time"),
    InternetAvailability("internet_availability"),
    ParkingAvailabilityNearHouse("parking_availability_near_house"),
    RoomData("room_data"),
    RentNegotiation("rent_negotiation"),
    Viewing("viewing"),
    MoveIntoProcedure("move_into_procedure"),
    Other("other"),
}
