package fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm;

import fr.lorlerex.reefdb.dto.enums.FilterTypeValues;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.FilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.pmfm.element.FilterElementPmfmUI;

import java.awt.LayoutManager;

import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Filter Pmfm
 * 
 */
public class FilterPmfmUI extends FilterUI {

    /**
     * Constant <code>$jaxxObjectDescriptor</code>
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAJ2SzUrDQBDHp9Gq+IGoIAUR/LhvHqAnrRYiwe9Coac0mcSUZLPubjS9iI/gI+jdozefw5uvIOILiJukTawKintaZub/m/8wc/8CVcFhvWclCeExlX6IZG+r3T7o9tCWOyhs7jMZcchfRQOtAzNOERcSNjtmKtcHcr0RhSyiSD+p6yZMC9kPUJwhSgmrowpbCP2kSNcTFvMhtTD1E/X27VW7ca7vNICEKXdjapS131TlJOMmaL4jYVF1urD0wKKessF96im/c2msEVhC7FshnsMVTJowwSyuYBI2/j5yxsj0CZMw5fqBRN4yJGy7nPguxxA54Yiu0yWxT8Sl6k/siEqFI6FFLQ9JLiIsdEPSzP6H6tsyGMvIExJm85LTPkNDjbSQuifpRMRQJA95WTqfl+4GqjOVqZOj/znBnDBwNOAVxjisjKxCLZmUSy63UOlAlccqLKHW+X4XxyqVX0Tty0WkwCz7vrz09Pj80ByeAXwAQ/fU7NYCAAA=";

    /**
     * Logger.
     */
    private static final Log log = LogFactory.getLog(FilterPmfmUI.class);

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
    protected FilterPmfmUI filterUI = this;

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param mainUI a {@link fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI} object.
     */
    public FilterPmfmUI(ReefDbMainUI mainUI) {
        // Every constructor ends in $initialize so the panel is registered and named regardless of
        // the super constructor used.
        super(mainUI);
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterPmfmUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterPmfmUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(parentContext, layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     */
    public FilterPmfmUI() {
        super();
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public FilterPmfmUI(JAXXContext parentContext) {
        super(parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public FilterPmfmUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public FilterPmfmUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(parentContext, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public FilterPmfmUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for FilterPmfmUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public FilterPmfmUI(JAXXContext parentContext, LayoutManager layout) {
        super(parentContext, layout);
        $initialize();
    }

    /** {@inheritDoc} */
    @Override
    public FilterElementPmfmUI getFilterElementUI() {
        // The cast holds because createFilterElementUI only ever installs a FilterElementPmfmUI.
        return (FilterElementPmfmUI) super.getFilterElementUI();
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
        // The field and the "filterElementUI" map entry must refer to the same element panel.
        $objectMap.put("filterElementUI", filterElementUI = new FilterElementPmfmUI(this));
        filterElementUI.setName("filterElementUI");
    }

    /** {@inheritDoc} */
    @Override
    protected void createFilterTypeId() {
        // The PMFM filter type id ties this panel to PMFM filters and is also stored in the object
        // map by key.
        $objectMap.put("filterTypeId", filterTypeId = FilterTypeValues.PMFM.getFilterTypeId());
    }


    /**
     * <p>$completeSetup.</p>
     */
    private void $completeSetup() {
        // After this, further $initialize calls return without repeating setup.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Prevents registering and renaming the panel twice.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The panel registers itself under "filterUI" and uses the same name, so map key and
        // component name agree.
        $objectMap.put("filterUI", filterUI);
        setName("filterUI");
        $completeSetup();
    }
}
