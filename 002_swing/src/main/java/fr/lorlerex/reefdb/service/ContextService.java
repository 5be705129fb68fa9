package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;

import java.util.List;
import java.util.stream.Collectors;

/**
 * The working contexts of the local store: each has filters that narrow the reference data the
 * screens offer.
 */
public class ContextService {

    private final ReefDbDataStore store;

    public ContextService(ReefDbDataStore store) {
        this.store = store;
    }

    public List<ContextDTO> getContexts() {
        return store.getAll(ContextDTO.class);
    }

    /** The saved filters of the given type. */
    public List<FilterDTO> getFilters(Integer filterTypeId) {
        return store.getAll(FilterDTO.class).stream().filter(filter -> filterTypeId.equals(filter.getFilterTypeId())).collect(Collectors.toList());
    }

    /**
     * The elements the context's filter of the given type keeps, or null when the context (or
     * null) has no such filter.
     */
    public List<?> getFilteredElements(ContextDTO context, FilterTypeValues filterType) {
        if (context == null || context.getFilters() == null) {
            return null;
        }
        for (FilterDTO filter : context.getFilters()) {
            if (filterType.getFilterTypeId().equals(filter.getFilterTypeId())) {
                return filter.getElements();
            }
        }
        return null;
    }
}
