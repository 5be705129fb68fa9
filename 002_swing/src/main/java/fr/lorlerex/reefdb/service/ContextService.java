package fr.lorlerex.reefdb.service;

import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.configuration.context.ContextDTO;
import fr.lorlerex.reefdb.dto.configuration.filter.FilterDTO;
import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The working contexts of the local store: each has filters that narrow the reference data the
 * screens offer. The saved filters are stored apart; a context holds some of them.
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

    /**
     * Stores the filters edited in a screen (copies of the stored ones, or new ones): a stored
     * one takes their name and elements, so that the contexts that hold it see them; a new one
     * gets an id and is stored as a copy. The removed ones go, from the contexts too. Then the
     * store is written.
     */
    public void saveFilters(Collection<FilterDTO> filters, Collection<FilterDTO> removed) {
        for (FilterDTO filter : filters) {
            FilterDTO stored = filter.getId() == null ? null : store.get(FilterDTO.class, filter.getId());
            if (stored == null) {
                if (filter.getId() == null) {
                    filter.setId(store.newId());
                }
                store.put(FilterDTO.class, (FilterDTO) filter.clone());
            } else {
                stored.setName(filter.getName());
                stored.setElements(filter.getElements());
            }
        }
        for (FilterDTO filter : removed) {
            store.remove(FilterDTO.class, filter);
            for (ContextDTO context : store.getAll(ContextDTO.class)) {
                if (context.getFilters() != null && context.getFilters().stream().anyMatch(held -> filter.getId().equals(held.getId()))) {
                    context.setFilters(context.getFilters().stream().filter(held -> !filter.getId().equals(held.getId())).collect(Collectors.toList()));
                }
            }
        }
        store.write();
    }

    /**
     * Stores the contexts edited in a screen (copies of the stored ones, or new ones) as
     * {@link #saveFilters} does the filters; the new filters they hold (imported ones) are stored
     * too. The removed ones go, then the store is written.
     */
    public void saveContexts(Collection<ContextDTO> contexts, Collection<ContextDTO> removed) {
        for (ContextDTO context : contexts) {
            List<FilterDTO> filters = context.getFilters() == null ? new ArrayList<>() : new ArrayList<>(context.getFilters());
            for (FilterDTO filter : filters) {
                if (filter.getId() == null) {
                    store.put(FilterDTO.class, filter);
                }
            }
            ContextDTO stored = context.getId() == null ? null : store.get(ContextDTO.class, context.getId());
            if (stored == null) {
                if (context.getId() == null) {
                    context.setId(store.newId());
                }
                ContextDTO copy = (ContextDTO) context.clone();
                copy.setFilters(filters);
                store.put(ContextDTO.class, copy);
            } else {
                stored.setName(context.getName());
                stored.setDescription(context.getDescription());
                stored.setFilters(filters);
            }
        }
        for (ContextDTO context : removed) {
            store.remove(ContextDTO.class, context);
        }
        store.write();
    }

    /** The working context: the one the home screen opens with, or null. */
    public ContextDTO getActiveContext() {
        return getContexts().stream().filter(ContextDTO::isActive).findFirst().orElse(null);
    }

    /** Makes the stored context of the given one's id the working context, then writes the store. */
    public void activateContext(ContextDTO context) {
        for (ContextDTO stored : getContexts()) {
            stored.setActive(stored.getId().equals(context.getId()));
        }
        store.write();
    }

    /** Writes the filters to the file. */
    public void exportFilters(File file, List<FilterDTO> filters) {
        write(file, new ArrayList<>(filters));
    }

    /**
     * The filters of the given type written in the file, as new filters (without id) whose
     * elements are the stored ones of the same id when there are.
     */
    @SuppressWarnings("unchecked")
    public List<FilterDTO> importFilters(File file, Integer filterTypeId) {
        List<FilterDTO> filters = ((List<FilterDTO>) read(file)).stream().filter(filter -> filterTypeId.equals(filter.getFilterTypeId())).collect(Collectors.toList());
        filters.forEach(this::asNew);
        return filters;
    }

    /** Writes the contexts, with their filters, to the file. */
    public void exportContexts(File file, List<ContextDTO> contexts) {
        write(file, new ArrayList<>(contexts));
    }

    /** The contexts written in the file, as new contexts (not the working one) holding new filters. */
    @SuppressWarnings("unchecked")
    public List<ContextDTO> importContexts(File file) {
        List<ContextDTO> contexts = (List<ContextDTO>) read(file);
        for (ContextDTO context : contexts) {
            context.setId(null);
            context.setActive(false);
            if (context.getFilters() != null) {
                context.getFilters().forEach(this::asNew);
            }
        }
        return contexts;
    }

    private void asNew(FilterDTO filter) {
        filter.setId(null);
        List<ReefDbBean> elements = new ArrayList<>();
        if (filter.getElements() != null) {
            for (ReefDbBean element : filter.getElements()) {
                elements.add(store.getAllBeans().stream()
                        .filter(stored -> stored.getClass() == element.getClass() && stored.getId().equals(element.getId()))
                        .findFirst().orElse(element));
            }
        }
        filter.setElements(elements);
    }

    private static void write(File file, Object beans) {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file))) {
            out.writeObject(beans);
        } catch (IOException e) {
            throw new UncheckedIOException("Could not write the file " + file, e);
        }
    }

    private static Object read(File file) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            in.setObjectInputFilter(ReefDbDataStore.BEAN_CLASSES);
            return in.readObject();
        } catch (IOException e) {
            throw new UncheckedIOException("Could not read the file " + file, e);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("Could not read the file " + file, e);
        }
    }
}
