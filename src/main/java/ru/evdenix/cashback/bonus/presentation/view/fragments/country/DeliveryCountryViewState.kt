/*
 * Holds the country list, the selected country and a loading flag for one screen.
 */
package ru.evdenix.cashback.bonus.presentation.view.fragments.country

import ru.evdenix.cashback.bonus.domain.models.DomainDeliveryCountry

data class DeliveryCountryViewState(
    val currentDeliveryCountry: DomainDeliveryCountry,
    val listCountry: List<DomainDeliveryCountry>,
    val isLoading: Boolean
    )
