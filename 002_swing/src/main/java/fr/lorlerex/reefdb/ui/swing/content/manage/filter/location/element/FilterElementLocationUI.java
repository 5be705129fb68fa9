package fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.FilterElementUI;

import java.awt.LayoutManager;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter element UI for locations.
 * 
 */
public class FilterElementLocationUI extends FilterElementUI<LocationDTO> {

    /**
     * Constant <code>$jaxxObjectDescriptor</code>
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAI1Ry0rDQBS9DVZBEUFBCiL42E8+oCupFipBQSlUspomN3VKMhlnbjRuxE/wE3Tv0p3f4c5fEPEHxEnTpwo6u7lnzplzz3l8g6rRsN3nec50JkkkyA73Op3jbh8D2kcTaKEo1VCeigOOD0vheG4Idn2voLtDuttIE5VKlFPsugeLhq5jNOeIRLA5ywiMcU/HcD1XmR6pjk39pnr/8e7chbcPDkCuCnd2la2/WJNN5jxwREiwan+65G7MZc/a0EL2rN/lYtaIuTFHPMELuIEFD+YV11aMYOf/Kw80BvxcEaxEIibUBzEm9nm7RXAWaSYibe+aacQo7LJMMHNlbbAglWSfsYRL3kNWclmcBpxEKhmWKqw5rekN0XZLKZvHxkweNmk2SXoSRcWHqs7smKDm/yznxEJlLbVvtRSCA/Rzfe3l+fWpOeoCvgDfgsIPWwIAAA==";

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(FilterElementLocationUI.class);

    /**
     * Bump only if a serialized form of this panel must stop being read by older code.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Whether all components have been created.
     */
    private boolean allComponentsCreated;

    /**
     * Reference to this UI, registered in the object map.
     */
    protected FilterElementLocationUI filterElementUI = this;

    /** {@inheritDoc} */
    @Override
    public FilterElementLocationUIHandler getHandler() {
        // The handler field is initialized from createHandler when the instance fields are set up,
        // before any constructor body calls $initialize, so it is never null there.
        return handler;
    }

    /**
    * All logic for this UI must be delegated to this handler.
    */
    protected final FilterElementLocationUIHandler handler = createHandler();

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public FilterElementLocationUI(ApplicationUI parentUI) {
        // Each constructor ends in $initialize, which runs handler.beforeInit, registers the
        // panel, then handler.afterInit.
        super(parentUI);
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterElementLocationUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterElementLocationUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(parentContext, layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     */
    public FilterElementLocationUI() {
        super();
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public FilterElementLocationUI(JAXXContext parentContext) {
        super(parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public FilterElementLocationUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterElementLocationUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(parentContext, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public FilterElementLocationUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for FilterElementLocationUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public FilterElementLocationUI(JAXXContext parentContext, LayoutManager layout) {
        super(parentContext, layout);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.filter.location.element.FilterElementLocationUIHandler} object.
     */
    protected FilterElementLocationUIHandler createHandler() {
        // Called from a field initializer, while subclass fields are not yet assigned; an override
        // must not read its own instance fields.
        return new FilterElementLocationUIHandler();
    }


    /**
     * <p>$completeSetup.</p>
     */
    private void $completeSetup() {
        // Set before handler.afterInit runs, so a nested $initialize call made from the handler
        // returns at once.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Stops a second run from calling the handler hooks again.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before the panel is registered or named, so the handler must not rely on
        // the "filterElementUI" map entry at that point.
        handler.beforeInit(this);
        $objectMap.put("filterElementUI", filterElementUI);
        setName("filterElementUI");
        $completeSetup();
        // afterInit runs last, once the map entry, name and completion flag are all set.
        handler.afterInit(this);
    }
}
