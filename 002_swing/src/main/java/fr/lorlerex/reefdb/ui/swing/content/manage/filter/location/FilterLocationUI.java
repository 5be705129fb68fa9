package fr.lorlerex.reefdb.ui.swing.content.manage.filter.location;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element.FilterElementLocationUI;

import java.awt.LayoutManager;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter Location
 * 
 */
public class FilterLocationUI extends FilterUI {

    /**
     * Constant <code>$jaxxObjectDescriptor</code>
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAJ1SS0oDQRCtjCaKH0QFCYjgZ985QFYSDSQMCmogklVnUokTZnra7opONuIRPILuXbrzHO68gogXEHs+yRgVFHvXVfVevcer+xfIawVbfR6GTA0EuT6y+m6zedjuo0N7qB3lSgoUJC9ngdWC+c64rgl2WnYEL6XwUiXwZSBQfEKXbZjTNPRQnyESwcYkwtG6dDxul0M5UCPWsaifWG/fXq2bzvWdBRBKo27KWNn8DZU5mbbBcjsEK2bTBS95XPSMDOWKntG7GNUqHtf6gPt4DlcwY0NBcmXICLb/bjnmiPGhJJjtuh6hatQI6l3F3K5CHxVTiN1Omw1cpi/NfuYEggwd87ngPWQJiHmBw8kNBKvGfzv9NmpSxhsKBAvJ6MlQYs1YW45csMgZqxnGHqpsdCkZ3feMAkGRotP/K8KEJVWWck4IVLA+EY0JnWWhZ6nkWpBXA1MmKLa+38mRaSUXUvxyIRFh3H1fW316fH6ojs4CPgCrEyVC5gIAAA==";

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(FilterLocationUI.class);

    /**
     * Bump only if a serialized form of this panel must stop being read by older code; the value
     * is otherwise unused here.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Whether all components have been created.
     */
    private boolean allComponentsCreated;

    /**
     * Reference to this UI, registered in the object map.
     */
    protected FilterLocationUI filterUI = this;

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param mainUI a {@link fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI} object.
     */
    public FilterLocationUI(ReefDbMainUI mainUI) {
        // Every constructor ends in $initialize, so the object map entry and component name are
        // set no matter which super constructor ran.
        super(mainUI);
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterLocationUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterLocationUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(parentContext, layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     */
    public FilterLocationUI() {
        super();
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public FilterLocationUI(JAXXContext parentContext) {
        super(parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public FilterLocationUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterLocationUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(parentContext, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public FilterLocationUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for FilterLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public FilterLocationUI(JAXXContext parentContext, LayoutManager layout) {
        super(parentContext, layout);
        $initialize();
    }

    /** {@inheritDoc} */
    @Override
    public FilterElementLocationUI getFilterElementUI() {
        // The cast holds because createFilterElementUI only ever installs a
        // FilterElementLocationUI; installing another element type would make this throw
        // ClassCastException.
        return (FilterElementLocationUI) super.getFilterElementUI();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    @Override
    protected void createFilterElementUI() {
        // The element panel is stored both in the field and in the object map under
        // "filterElementUI"; lookups by that key and the field must stay the same instance.
        $objectMap.put("filterElementUI", filterElementUI = new FilterElementLocationUI(this));
        filterElementUI.setName("filterElementUI");
    }

    /** {@inheritDoc} */
    @Override
    protected void createFilterTypeId() {
        // The filter type id ties this panel to location filters; it is kept in the object map so
        // it can be found by key as well as by field.
        $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.LOCATION.getFilterTypeId());
    }


    /**
     * <p>$completeSetup.</p>
     */
    private void $completeSetup() {
        // Setting this flag makes any later $initialize call a no-op, so setup runs once per
        // instance.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Guards against running setup twice, which would re-register the map entry and rename the
        // component.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The panel registers itself under "filterUI" and takes the same name, so lookups by map
        // key and by component name find this panel.
        $objectMap.put("filterUI", filterUI);
        setName("filterUI");
        // Marks setup as done only after the map entry and name exist.
        $completeSetup();
    }
}
