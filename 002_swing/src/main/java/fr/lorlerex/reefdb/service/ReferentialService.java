package fr.lorlerex.reefdb.service;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTOBean;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.ParameterTypeDTO;
import fr.lorlerex.reefdb.dto.ReefDbBean;
import fr.lorlerex.reefdb.dto.ReefDbBeanFactory;
import fr.lorlerex.reefdb.dto.referential.DepthDTO;
import fr.lorlerex.reefdb.dto.referential.GroupingDTO;
import fr.lorlerex.reefdb.dto.referential.GroupingTypeDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonomicLevelDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

import static org.nuiton.i18n.I18n.t;

/**
 * The reference data ("referentials") of the local store. Each referential has a status: national
 * ones come from the synchronization server, local ones are created in the referential screens.
 */
public class ReferentialService {

    private final ReefDbDataStore store;

    /**
     * Built once with translated names and never stored, so they are the same instances for the
     * whole run.
     */
    private final List<StatusDTO> statuses = new ArrayList<>();

    private final List<BooleanDTO> booleanValues = new ArrayList<>();

    public ReferentialService(ReefDbDataStore store) {
        this.store = store;
        // The order of these codes is the order of getStatuses().
        for (String code : new String[]{StatusFilter.ENABLE, StatusFilter.DISABLE, StatusFilter.LOCAL_ENABLE, StatusFilter.LOCAL_DISABLE}) {
            StatusDTO status = new StatusDTOBean();
            status.setCode(code);
            status.setName(t("reefdb.status." + code));
            statuses.add(status);
        }
        for (boolean value : new boolean[]{true, false}) {
            BooleanDTO booleanValue = ReefDbBeanFactory.newBooleanDTO();
            booleanValue.setValue(value);
            booleanValue.setName(t(value ? "reefdb.common.yes" : "reefdb.common.no"));
            booleanValues.add(booleanValue);
        }
    }

    public List<LocationDTO> getLocations(StatusFilter statusFilter) {
        return store.getAll(LocationDTO.class).stream().filter(location -> statusFilter.accept(location.getStatus())).collect(Collectors.toList());
    }

    public List<SamplingEquipmentDTO> getSamplingEquipments(StatusFilter statusFilter) {
        return store.getAll(SamplingEquipmentDTO.class).stream().filter(equipment -> statusFilter.accept(equipment.getStatus())).collect(Collectors.toList());
    }

    public List<GroupingTypeDTO> getGroupingTypes() {
        return store.getAll(GroupingTypeDTO.class);
    }

    public List<GroupingDTO> getGroupings() {
        return store.getAll(GroupingDTO.class);
    }

    /** The taxonomic levels (they have no status). */
    public List<TaxonomicLevelDTO> getTaxonomicLevels() {
        return store.getAll(TaxonomicLevelDTO.class);
    }

    /** The depth values of the surveys (they have no status). */
    public List<DepthDTO> getDepthValues() {
        return store.getAll(DepthDTO.class);
    }

    /** The positioning systems (they have no status). */
    public List<PositioningSystemDTO> getPositioningSystems() {
        return store.getAll(PositioningSystemDTO.class);
    }

    /** The parameter types (they have no status). */
    public List<ParameterTypeDTO> getParameterTypes() {
        return store.getAll(ParameterTypeDTO.class);
    }

    /** The statuses of the referentials: national enabled and disabled, local enabled and disabled. */
    public List<StatusDTO> getStatuses() {
        return statuses;
    }

    /** The status of the given code (see {@link StatusFilter}). */
    public StatusDTO getStatus(String code) {
        // Null for an unknown code.
        return statuses.stream().filter(status -> status.getCode().equals(code)).findFirst().orElse(null);
    }

    /** Yes and no, for the criteria such as "local". */
    public List<BooleanDTO> getBooleanValues() {
        return booleanValues;
    }

    /** The stored referentials of the given type whose status passes the filter. */
    public <B extends ReefDbBean> List<B> getReferentials(Class<B> type, StatusFilter statusFilter) {
        // A type without a readable and writable "status" property throws IllegalArgumentException
        // here.
        return store.getAll(type).stream().filter(bean -> statusFilter.accept(getStatus(bean))).collect(Collectors.toList());
    }

    /** The status of a referential (every referential type has one). */
    public static StatusDTO getStatus(ReefDbBean referential) {
        return (StatusDTO) readProperty(referential, property(referential, "status"));
    }

    /**
     * Stores the referentials edited in a screen (copies of the stored ones, or new ones): a
     * stored one takes their values, so that the data that refer to it see them; a new one gets
     * an id and is stored as a copy. The removed ones go, then the store is written.
     */
    public <B extends ReefDbBean> void saveReferentials(Class<B> type, Collection<B> referentials, Collection<B> removed) {
        for (B referential : referentials) {
            // A referential without an id is new. One whose id is not stored is new too, and it
            // keeps its id.
            B stored = referential.getId() == null ? null : store.get(type, referential.getId());
            if (stored == null) {
                if (referential.getId() == null) {
                    referential.setId(store.newId());
                }
                // Stores a copy, so later edits in the screen do not reach the store until the
                // next save.
                store.put(type, copy(referential));
            } else if (stored != referential) {
                // A new identity set for each referential, so beans shared between two saved
                // referentials are written once for each of them.
                copyInto(referential, stored, Collections.newSetFromMap(new IdentityHashMap<>()));
            }
        }
        for (B referential : removed) {
            store.remove(type, referential);
        }
        // One write for the whole batch, after the removals.
        store.write();
    }

    /**
     * Puts the replacement in place of the replaced referential in all the stored data that
     * refer to it (once in a list that holds it already), removes the replaced one, then writes
     * the store. The PMFMs of a replaced parameter keep only the replacement's values.
     */
    public <B extends ReefDbBean> void replaceReferential(Class<B> type, B replaced, B replacement) {
        // Identity set: a bean reached by several paths, or through a cycle, is walked once. Equal
        // but distinct beans are each walked.
        Set<Object> visited = Collections.newSetFromMap(new IdentityHashMap<>());
        for (ReefDbBean bean : store.getAllBeans()) {
            // Matches on the replaced bean's id, so copies of it held anywhere are replaced as
            // well.
            replaceIn(bean, type, replaced.getId(), replacement, visited);
        }
        if (replacement instanceof ParameterDTO) {
            // After replaceIn, PMFMs of the replaced parameter hold the replacement instance
            // itself, so they are found by identity. Qualitative values the new parameter lacks
            // are dropped from them.
            store.getAll(PmfmDTO.class).stream().filter(pmfm -> pmfm.getParameter() == replacement).forEach(ReferentialService::keepParameterValues);
        }
        store.remove(type, replaced);
        store.write();
    }

    /**
     * Writes the values of the edited (or received) bean into the stored one. In a list, a bean
     * that stands for one of the stored list (same class and id) is written into it, and the
     * stored one stays in the list, so that what refers to it sees the change.
     *
     * @param updated the beans already written (each is written once)
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void copyInto(ReefDbBean edited, ReefDbBean stored, Set<Object> updated) {
        // Stops on cycles, and on beans already written through another path.
        if (!updated.add(edited)) {
            return;
        }
        for (PropertyDescriptor property : properties(edited)) {
            Object value = readProperty(edited, property);
            Object storedValue = readProperty(stored, property);
            if (value instanceof List && storedValue instanceof List) {
                // Works on a new list, so the edited bean's own list is left unchanged. The stored
                // bean receives this new list.
                List list = new ArrayList((List) value);
                for (int i = 0; i < list.size(); i++) {
                    ReefDbBean standing = standing(list.get(i), (List<?>) storedValue);
                    if (standing != null) {
                        copyInto((ReefDbBean) list.get(i), standing, updated);
                        // The stored instance stays in the list and takes the edited values, so
                        // beans that refer to it see them.
                        list.set(i, standing);
                    }
                }
                value = list;
            }
            // Values that are not lists, including beans held directly, are written as the edited
            // reference. They are not copied into the stored one.
            writeProperty(stored, property, value);
        }
    }

    /** The bean of the stored list of the element's class and id (other than the element), or null. */
    private static ReefDbBean standing(Object element, List<?> storedList) {
        // An element without an id is new and is kept as given.
        if (!(element instanceof ReefDbBean) || ((ReefDbBean) element).getId() == null) {
            return null;
        }
        for (Object stored : storedList) {
            // The class must be exactly the same; a subclass with the same id does not match.
            if (stored != element && stored != null && stored.getClass() == element.getClass()
                    && ((ReefDbBean) element).getId().equals(((ReefDbBean) stored).getId())) {
                return (ReefDbBean) stored;
            }
        }
        return null;
    }

    /** A PMFM's qualitative values are some of its parameter's: it keeps only those. */
    public static void keepParameterValues(PmfmDTO pmfm) {
        // A null list stays null. Without a parameter, or without its values, every value is
        // dropped.
        if (pmfm.getQualitativeValues() != null) {
            pmfm.setQualitativeValues(pmfm.getQualitativeValues().stream()
                    .filter(value -> pmfm.getParameter() != null && pmfm.getParameter().getQualitativeValues() != null
                            && pmfm.getParameter().getQualitativeValues().contains(value))
                    .collect(Collectors.toList()));
        }
    }

    /** A copy of the referential, to edit it apart from the stored one. */
    @SuppressWarnings("unchecked")
    public static <B extends ReefDbBean> B copy(B referential) {
        return (B) referential.clone();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void replaceIn(ReefDbBean bean, Class<?> type, Integer replacedId, ReefDbBean replacement, Set<Object> visited) {
        // Stops on cycles and on beans reached twice.
        if (!visited.add(bean)) {
            return;
        }
        for (PropertyDescriptor property : properties(bean)) {
            Object value = readProperty(bean, property);
            // Checked before walking into a value, so the replaced bean's own properties are not
            // walked from here.
            if (isReplaced(value, type, replacedId)) {
                writeProperty(bean, property, replacement);
            } else if (value instanceof ReefDbBean) {
                replaceIn((ReefDbBean) value, type, replacedId, replacement, visited);
            } else if (value instanceof List) {
                List list = new ArrayList((List) value);
                boolean changed = false;
                for (int i = 0; i < list.size(); i++) {
                    if (isReplaced(list.get(i), type, replacedId)) {
                        // When the list already holds the replacement, the replaced element is
                        // dropped instead of being doubled. The i-- makes the next element, now at
                        // i, be checked.
                        if (list.stream().anyMatch(element -> isReplaced(element, type, replacement.getId()))) {
                            list.remove(i--);
                        } else {
                            list.set(i, replacement);
                        }
                        changed = true;
                    } else if (list.get(i) instanceof ReefDbBean) {
                        replaceIn((ReefDbBean) list.get(i), type, replacedId, replacement, visited);
                    }
                }
                // Only changed lists are written, as a new list.
                if (changed) {
                    writeProperty(bean, property, list);
                }
            }
        }
    }

    private static boolean isReplaced(Object value, Class<?> type, Integer replacedId) {
        // Accepts subclasses of the type. replacedId must not be null.
        return type.isInstance(value) && replacedId.equals(((ReefDbBean) value).getId());
    }

    /** The properties of the bean that can be read and written. */
    static List<PropertyDescriptor> properties(Object bean) {
        try {
            List<PropertyDescriptor> properties = new ArrayList<>();
            for (PropertyDescriptor property : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                // Only properties with both accessors are returned, since copyInto and replaceIn
                // read and then write each one.
                if (property.getReadMethod() != null && property.getWriteMethod() != null) {
                    properties.add(property);
                }
            }
            return properties;
        } catch (IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static PropertyDescriptor property(Object bean, String name) {
        return properties(bean).stream().filter(property -> property.getName().equals(name)).findFirst()
                .orElseThrow(() -> new IllegalArgumentException(bean.getClass().getName() + " has no " + name));
    }

    /** The value of the bean's property; null when the bean has no such property. */
    static Object readProperty(Object bean, String property) {
        try {
            for (PropertyDescriptor descriptor : Introspector.getBeanInfo(bean.getClass()).getPropertyDescriptors()) {
                if (descriptor.getName().equals(property) && descriptor.getReadMethod() != null) {
                    return descriptor.getReadMethod().invoke(bean);
                }
            }
            return null;
        } catch (IntrospectionException | ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read " + property + " of " + bean, e);
        }
    }

    static Object readProperty(Object bean, PropertyDescriptor property) {
        try {
            return property.getReadMethod().invoke(bean);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not read " + property.getName() + " of " + bean, e);
        }
    }

    static void writeProperty(Object bean, PropertyDescriptor property, Object value) {
        try {
            property.getWriteMethod().invoke(bean, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not write " + property.getName() + " of " + bean, e);
        }
    }
}
