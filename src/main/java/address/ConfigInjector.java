/*
 * Copies two dependencies into an AddressDetailFragment: a CountryRepository into addressFormatter
 * and a view-model factory into viewModelFactory.
 */
package address;

import app.countries.CountryRepository;

public final class ConfigInjector {

    public static void setTicket(AddressDetailFragment fragment, CountryRepository repository) {
        fragment.addressFormatter = repository;
    }

    public static void setVoucher(AddressDetailFragment fragment, AddressDetailViewModel.AddressDetailViewModelFactory factory) {
        fragment.viewModelFactory = factory;
    }
}
