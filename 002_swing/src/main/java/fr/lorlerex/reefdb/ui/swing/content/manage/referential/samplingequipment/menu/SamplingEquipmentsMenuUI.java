/*
 * Builds a Swing filter menu for sampling equipment: three filter combo boxes (local flag,
 * equipment name, status) sit above clear and search buttons, below an apply-filter component, and
 * all are kept in step with a model read from the JAXX context. Every constructor ends in
 * initialize. It calls the handler's beforeInit, creates each component and records it in
 * $objectMap under its id, then registers three data bindings. completeSetup then assembles the
 * component tree, applies the bindings and gives each combo the model as its bean, and afterInit
 * runs last. Each binding listens to one model property and copies that value into its combo's
 * selected item. When the model is null, every binding step is skipped by its null check.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.SamplingEquipmentDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class SamplingEquipmentsMenuUI
        extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<SamplingEquipmentsMenuUIModel, SamplingEquipmentsMenuUIHandler>, JAXXObject {

    /** Constant <code>BINDING_LOCAL_COMBO_SELECTED_ITEM="localCombo.selectedItem"</code> */
    public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
    /** Constant <code>BINDING_NAME_COMBO_SELECTED_ITEM="nameCombo.selectedItem"</code> */
    public static final String BINDING_NAME_COMBO_SELECTED_ITEM = "nameCombo.selectedItem";
    /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
    /**
     * Compressed JAXX object descriptor. Nothing in construction reads it; only
     * $getJAXXObjectDescriptor decodes it, on demand.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WTW8bRRiemHw5TkqbpFGgoSRpDwlI49KKU4A2n6pbB1CSShE5wHh37EwY725mZslaVhE/gZ8AJzhwqcSNE+KAxA0hLoi/gBCHXhHvzK53vfbGdhqJSFl733k/nuedmef1d3+hESnQ0gkJAix8R7E6xY/WDw8/qJxQS21RaQnmKVeg8G8oh3JHqGDHdqnQraOyDi9G4cVNt+65DnXaotfKaEKqBqfymFKl0GvpCEvK4n68vBZ4vmhljUFlZf3qn79zX9pffJ1DKPAA3TRQWewXlTAZLqMcsxWahkqfkSInTg1gCObUAO+Utm1yIuX7pE5P0edorIxGPSIgmULLg1M2OUx84Ck0fvvRh8Sh/I5CtCowqwpapwILSqt2BfsMyzOojy3XUZAO14lDahSWq1QXZoRjSeoeBx966jOvbpyo4+P9yLzdMstdMD8peZ4pPqrQSN21KVfo5H+pu6uLJcVHK8L9lAqF3uxRfQ/etyoPIW7DeCfheV3LNA62S+9MEIWE3dRe+dh5ingeb+wwrqh4UlLo8eCEqyYIU04Thuvt2XSJ6bjSFQmelmKuE2GbT52+sMQBqXCajpvgrkV4DH1WP+Y7Vsuk0s3WGLXbjQ5vOIEVV6F326ie+sQWrEbvtbONzimuUOLg7QC429Q2wRtukE7cOqpvZUDMO3ApYjCv68et9KLJqQ3L6cVW1rsZWQtSEeXLdN7VzuV05mT5erwZG75SriPT/U26X7A4JSJ0Umgm1eDQqh2Lsf+kBHfrOFm6F60LdCO136BjONGxRGiGjtCI8MEMB+SoW/r2YCkUvfkO0dMJzeq/czO///Dn9zstpZuD2tczXduEGhTIE64Ht47p0i+HMucrxou7xFs7QvmwY0bFFzKA7UfLAA7qXdPhWIfjh0QeQ4qRsT9+/Gnuk19fQrkdfQ6JvUO0fwnl1bGALrjcDrz7DwyiybNxeF6F/2E4tOFF0zdDwbvw4WMK/M+2qOUKAjlAr6qES7DntX2PSj04ItdhfXwVGmsaSXsaQOsWMloX46/kf34+s//sQat9Q0DnlXPdkxaOfIRGmQPyRs2oiKZA5mgoeJL6tpuofZb+I5gAVztvXaRya+Z5v6tbQ1o8XWFr8VxvbphvYZsb2BKUKHrAFKd2uLKiVpYjjQNpq7JaqGFKuyyvrkKrdJWS6YH+9hh1qZjXB1AOLjHXV3RH79JkM9Gfp3qDaAD7tBRhiPQ0/NiOVNUEZAFpE74BQEyGsKldUrSu0Gx4GHCNqpIs60QrqwBoPLoCDTguLLSfX9qwuBj/QjNWu4T+bES/VRtrn6yyiY5enPDNhHDXEO6kfk12epyL5gV6MNVsU+akC3OdXQi9siq3K//FOzHT1gmTp5P+aN/KA7EG4Zr+WP+4YBbR12XdXBpdf1NPlPAVW/rCQ/0JYt5L+icG6H9LwExrFqPWhC44HDDYzCXMw8FfUK7LD5h3YAJu9ghQzMtk1jbmXpTZbHPfVOpFbbjKHDtm9mom0ExO85mu57BJDeF+dLRmctJwwRldeccmiixWACSc//e6cg/p50zfjNr8jX58m51hYQBM43psHTQ82iPP0qWR3B4ow7MeGVYujeGNS2PAl8ZwZ4AdmSCc1Ryth4c9Mt0dCMsvPTK8PQCWYWaFPy8vheK3Pij+A+bUvPzyDwAA";
    /**
     * Used only to dump this panel at debug level when initialization starts and when setup
     * completes.
     */
    private static final Log log = LogFactory.getLog(SamplingEquipmentsMenuUI.class);
    /** Constant <code>serialVersionUID=1L</code> */
    private static final long serialVersionUID = 1L;
    /**
     * Ids of bindings being processed right now. processDataBinding adds an id before running the
     * binding and removes it in a finally block, so a nested call for the same id is skipped
     * unless forced.
     */
    protected List<Object> $activeBindings = new ArrayList();
    protected Map<String, Object> $bindingSources = new HashMap();
    /**
     * Binding id to binding. Because this is a TreeMap, its keys come out sorted:
     * localCombo.selectedItem, then nameCombo.selectedItem, then statusCombo.selectedItem.
     * completeSetup and getDataBindings use that order.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap();
    /**
     * Component id to component. Each create method and initialize fill it, and getObjectById
     * reads it.
     */
    protected Map<String, Object> $objectMap = new HashMap();
    protected Map<?,?> $previousValues = new HashMap();
    /**
     * False until completeSetup sets it. It stops the addChildren methods and the binding apply,
     * process and remove calls from acting on half-built components, and it makes initialize
     * return at once if called again.
     */
    private boolean allComponentsCreated;
    /**
     * Backing store for every get, set and remove context call on this panel. createModel reads
     * the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected ApplyFilterUI applyFilterUI;
    protected ReefDbHelpBroker broker;
    protected JButton clearButton;
    /**
     * To obtain ui handler
     */
    protected final SamplingEquipmentsMenuUIHandler handler = createHandler();
    protected ExtendedComboBox<BooleanDTO> localCombo;
    protected JLabel localLabel;
    protected JPanel localPanel;
    protected JPanel menuPanel;
    /**
     * ui model
     */
    protected SamplingEquipmentsMenuUIModel model;
    protected ExtendedComboBox<SamplingEquipmentDTO> nameCombo;
    protected JLabel nameLabel;
    protected JButton searchButton;
    protected JPanel selectionButtonsPanel;
    protected Table selectionPanel;
    protected ExtendedComboBox<StatusDTO> statusCombo;
    protected JLabel statusLabel;
    /**
     * Alias for this panel, registered in $objectMap under "$JPanel0" to match the name set in
     * initialize.
     */
    private SamplingEquipmentsMenuUI $JPanel0 = this;
    /**
     * Unnamed BorderLayout wrapper that holds the name label above the name combo.
     */
    private JPanel $JPanel1;
    /**
     * Unnamed BorderLayout wrapper that holds the status label above the status combo.
     */
    private JPanel $JPanel2;

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public SamplingEquipmentsMenuUI(ApplicationUI parentUI) {
        // Links the parent UI before initialize runs, so beforeInit and createModel already run
        // with it attached.
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public SamplingEquipmentsMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
        // This constructor and the others without a context argument link no parent context, so
        // createModel can only find a model that is already in this panel's own delegateContext.
        super(layout, isDoubleBuffered);
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered a boolean.
     */
    public SamplingEquipmentsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        // The parent context is linked before initialize so that createModel can look up the model
        // through it.
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     */
    public SamplingEquipmentsMenuUI() {
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public SamplingEquipmentsMenuUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param isDoubleBuffered a boolean.
     */
    public SamplingEquipmentsMenuUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered a boolean.
     */
    public SamplingEquipmentsMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public SamplingEquipmentsMenuUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    /**
     * <p>Constructor for SamplingEquipmentsMenuUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     * @param layout a {@link java.awt.LayoutManager} object.
     */
    public SamplingEquipmentsMenuUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the compressed string again on every call; no result is cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /** {@inheritDoc} */
    public void applyDataBinding(String binding) {
        // Before completeSetup, both this branch and the processDataBinding call do nothing,
        // because both check allComponentsCreated. After setup, the binding first attaches its
        // model listener and then pushes the current model value into its combo.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Only delegates to super. Component declares this method protected, so the override makes
        // it public for callers outside the panel.
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /** {@inheritDoc} */
    public Map<String, Object> get$objectMap() {
        return this.$objectMap;
    }

    /**
     * <p>getDataBinding.</p>
     *
     * @param bindingId a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /** {@inheritDoc} */
    public JAXXBinding[] getDataBindings() {
        // The array is sized to the map and filled in sorted binding-id order.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /**
     * <p>getObjectById.</p>
     *
     * @param id a {@link java.lang.String} object.
     * @return a {@link java.lang.Object} object.
     */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /** {@inheritDoc} */
    public void processDataBinding(String binding, boolean force) {
        // Guards against re-entry. Example: while "nameCombo.selectedItem" is processing, setting
        // the combo may trigger a call for the same id; that call returns here because the id is
        // listed. The finally block removes the id, so later changes are processed again.
        // force=true skips this check.
        if (!force && $activeBindings.contains(binding)) {
            return;
        }
        // Because this is a list, forced nested calls may add the same id more than once. Each
        // finally block removes one occurrence, so the entries still balance out.
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            $activeBindings.remove(binding);
        }
    }

    /** {@inheritDoc} */
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /** {@inheritDoc} */
    public void registerDataBinding(JAXXBinding binding) {
        // Keyed by the binding's id, so registering a second binding with the same id replaces the
        // first.
        $bindings.put(binding.getId(), binding);
    }

    /**
     * <p>removeDataBinding.</p>
     *
     * @param binding a {@link java.lang.String} object.
     */
    public void removeDataBinding(String binding) {
        // Only detaches the binding's model listener; the binding stays in $bindings and can be
        // applied again later.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> clazz) {
        // A null name selects the unnamed context entry for the class. The overloads below use the
        // same convention.
        return (T) delegateContext.getContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return (T) delegateContext.getContextValue(clazz, name);
    }

    /**
     * <p>Getter for the field <code>delegateContext</code>.</p>
     *
     * @return a {@link jaxx.runtime.JAXXContext} object.
     */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return (O) SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object ui, Class<O> klass) {
        return (O) SwingUtil.getParentContainer(ui, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T> a T object.
     */
    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * <p>Getter for the field <code>applyFilterUI</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI} object.
     */
    public ApplyFilterUI getApplyFilterUI() {
        return applyFilterUI;
    }

    /** {@inheritDoc} */
    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    /**
     * <p>Getter for the field <code>clearButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getClearButton() {
        return clearButton;
    }

    /** {@inheritDoc} */
    @Override
    public SamplingEquipmentsMenuUIHandler getHandler() {
        return this.handler;
    }

    /**
     * <p>Getter for the field <code>localCombo</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
     */
    public ExtendedComboBox<BooleanDTO> getLocalCombo() {
        return localCombo;
    }

    /**
     * <p>Getter for the field <code>localLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getLocalLabel() {
        return localLabel;
    }

    /**
     * <p>Getter for the field <code>localPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getLocalPanel() {
        return localPanel;
    }

    /**
     * <p>Getter for the field <code>menuPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getMenuPanel() {
        return menuPanel;
    }

    /** {@inheritDoc} */
    @Override
    public SamplingEquipmentsMenuUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>nameCombo</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
     */
    public ExtendedComboBox<SamplingEquipmentDTO> getNameCombo() {
        return nameCombo;
    }

    /**
     * <p>Getter for the field <code>nameLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getNameLabel() {
        return nameLabel;
    }

    /**
     * <p>Getter for the field <code>searchButton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getSearchButton() {
        return searchButton;
    }

    /**
     * <p>Getter for the field <code>selectionButtonsPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getSelectionButtonsPanel() {
        return selectionButtonsPanel;
    }

    /**
     * <p>Getter for the field <code>selectionPanel</code>.</p>
     *
     * @return a {@link jaxx.runtime.swing.Table} object.
     */
    public Table getSelectionPanel() {
        return selectionPanel;
    }

    /**
     * <p>Getter for the field <code>statusCombo</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
     */
    public ExtendedComboBox<StatusDTO> getStatusCombo() {
        return statusCombo;
    }

    /**
     * <p>Getter for the field <code>statusLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getStatusLabel() {
        return statusLabel;
    }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
        // The broker passed in installs the help id on the component; this panel's own broker
        // field is not used here.
        broker.installUI(c, helpId);
    }

    /** {@inheritDoc} */
    public void showHelp(String helpId) {
        // Relies on the broker that createBroker builds during initialize.
        getBroker().showHelp(this, helpId);
    }

    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    protected JPanel get$JPanel2() {
        return $JPanel2;
    }

    protected void addChildrenToLocalPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // In a BorderLayout, "First" is the page-start position, so the label sits above the
        // combo.
        localPanel.add(localLabel, "First");
        localPanel.add(localCombo, "Center");
    }

    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // menuPanel uses a vertical BoxLayout, so these three components stack top to bottom in
        // the order they are added.
        menuPanel.add(applyFilterUI);
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // With GridLayout(1, 0) there is one row and as many columns as needed, so the two buttons
        // share the width equally.
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // The three filter rows stack in column 0 at rows 0, 1 and 2. Each fills its cell in both
        // directions, has zero weight and keeps a 3-pixel inset on every side.
        selectionPanel.add(localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add($JPanel1, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add($JPanel2, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * <p>createApplyFilterUI.</p>
     */
    protected void createApplyFilterUI() {
        // The filter component gets this panel as its constructor argument.
        $objectMap.put("applyFilterUI", applyFilterUI = new ApplyFilterUI(this));
        applyFilterUI.setName("applyFilterUI");
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // Help broker built with a fixed default help id.
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * <p>createClearButton.</p>
     */
    protected void createClearButton() {
        $objectMap.put("clearButton", clearButton = new JButton());
        clearButton.setName("clearButton");
        // The label and tooltip are looked up through I18n keys, with no format arguments.
        clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
        clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
        // Stores the action class as a client property under "applicationAction". Nothing in this
        // class reads that property.
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.samplingequipment.menu.SamplingEquipmentsMenuUIHandler} object.
     */
    protected SamplingEquipmentsMenuUIHandler createHandler() {
        return new SamplingEquipmentsMenuUIHandler();
    }

    /**
     * <p>createLocalCombo.</p>
     */
    protected void createLocalCombo() {
        // Raw-type construction with this panel as the argument. "isLocal" is the same model
        // property name that the local binding listens to. The combo gets the model as its bean
        // later, in completeSetup.
        $objectMap.put("localCombo", localCombo = new ExtendedComboBox(this));
        localCombo.setName("localCombo");
        localCombo.setFilterable(true);
        localCombo.setShowDecorator(false);
        localCombo.setProperty("isLocal");
        localCombo.setShowReset(true);
    }

    /**
     * <p>createLocalLabel.</p>
     */
    protected void createLocalLabel() {
        $objectMap.put("localLabel", localLabel = new JLabel());
        localLabel.setName("localLabel");
        localLabel.setText(I18n.t("reefdb.filter.filterElement.local", new Object[0]));
    }

    /**
     * <p>createLocalPanel.</p>
     */
    protected void createLocalPanel() {
        $objectMap.put("localPanel", localPanel = new JPanel());
        localPanel.setName("localPanel");
        localPanel.setLayout(new BorderLayout());
    }

    /**
     * <p>createMenuPanel.</p>
     */
    protected void createMenuPanel() {
        $objectMap.put("menuPanel", menuPanel = new JPanel());
        menuPanel.setName("menuPanel");
        // The BoxLayout must be given menuPanel itself, the container it lays out.
        menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // Reads the model from the context, so any model wanted must be present when initialize
        // runs. The cast only restates the generic return type.
        $objectMap.put("model", model = (SamplingEquipmentsMenuUIModel) getContextValue(SamplingEquipmentsMenuUIModel.class));
    }

    /**
     * <p>createNameCombo.</p>
     */
    protected void createNameCombo() {
        // "samplingEquipment" matches both the name binding's listener and the model getter it
        // reads.
        $objectMap.put("nameCombo", nameCombo = new ExtendedComboBox(this));
        nameCombo.setName("nameCombo");
        nameCombo.setFilterable(true);
        nameCombo.setShowDecorator(false);
        nameCombo.setProperty("samplingEquipment");
        nameCombo.setShowReset(true);
    }

    /**
     * <p>createNameLabel.</p>
     */
    protected void createNameLabel() {
        $objectMap.put("nameLabel", nameLabel = new JLabel());
        nameLabel.setName("nameLabel");
        nameLabel.setText(I18n.t("reefdb.property.name", new Object[0]));
    }

    /**
     * <p>createSearchButton.</p>
     */
    protected void createSearchButton() {
        $objectMap.put("searchButton", searchButton = new JButton());
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
        searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    /**
     * <p>createSelectionButtonsPanel.</p>
     */
    protected void createSelectionButtonsPanel() {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        // One row, with as many columns as there are buttons.
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    /**
     * <p>createSelectionPanel.</p>
     */
    protected void createSelectionPanel() {
        // Its border, a titled one, is added in completeSetup, and its rows in
        // addChildrenToSelectionPanel.
        $objectMap.put("selectionPanel", selectionPanel = new Table());
        selectionPanel.setName("selectionPanel");
    }

    /**
     * <p>createStatusCombo.</p>
     */
    protected void createStatusCombo() {
        // "status" matches the property name the status binding listens to.
        $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
        statusCombo.setName("statusCombo");
        statusCombo.setFilterable(true);
        statusCombo.setShowDecorator(false);
        statusCombo.setProperty("status");
        statusCombo.setShowReset(true);
    }

    /**
     * <p>createStatusLabel.</p>
     */
    protected void createStatusLabel() {
        $objectMap.put("statusLabel", statusLabel = new JLabel());
        statusLabel.setName("statusLabel");
        statusLabel.setText(I18n.t("reefdb.property.status", new Object[0]));
    }

    /**
     * <p>completeSetup.</p>
     */
    private void completeSetup() {
        // This must be set first; otherwise every addChildren method and binding call below would
        // return early.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // menuPanel is the only component added directly to this panel; everything else sits
        // inside it.
        add(menuPanel);
        addChildrenToMenuPanel();
        addChildrenToSelectionPanel();
        addChildrenToLocalPanel();
        // The wrapper panels have no addChildren methods, so their label and combo pairs are added
        // inline here.
        $JPanel1.add(nameLabel, "First");
        $JPanel1.add(nameCombo, "Center");
        $JPanel2.add(statusLabel, "First");
        $JPanel2.add(statusCombo, "Center");
        addChildrenToSelectionButtonsPanel();

        // process data-binding
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        // bean types initialization
        localCombo.setBeanType(BooleanDTO.class);
        nameCombo.setBeanType(SamplingEquipmentDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        clearButton.setAlignmentX(0.5F);
        searchButton.setAlignmentX(0.5F);
        selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
        localLabel.setLabelFor(localCombo);
        // Each combo receives the model as its bean, paired with the property name set when the
        // combo was created. If the model is null, it receives null.
        localCombo.setBean(model);
        nameLabel.setLabelFor(nameCombo);
        nameCombo.setBean(model);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        // Icons are resolved by the action names "reset" and "find".
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    /**
     * <p>initialize.</p>
     */
    private void initialize() {
        // Only the first call gets past this guard; each constructor calls initialize once.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before any component exists, and afterInit runs only after everything is
        // built, laid out and bound.
        handler.beforeInit(this);
        $objectMap.put("$JPanel0", $JPanel0);
        // The model is read before any component is built; nothing uses it until completeSetup.
        createModel();
        createBroker();
        createMenuPanel();
        createApplyFilterUI();
        createSelectionPanel();
        createLocalPanel();
        createLocalLabel();
        createLocalCombo();
        // The unnamed wrapper panels are created inline, and each is named after its own id.
        $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new BorderLayout());
        createNameLabel();
        createNameCombo();
        $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
        $JPanel2.setName("$JPanel2");
        $JPanel2.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();

        // Gives this panel the same id it is registered under in $objectMap.
        setName("$JPanel0");

        // Must come before completeSetup, which applies only the bindings already in $bindings.
        registerDefaultBindings();

        completeSetup();
        handler.afterInit(this);
    }

    private void registerDefaultBindings() {
        // The id equals BINDING_LOCAL_COMBO_SELECTED_ITEM and is the key under which
        // applyDataBinding and processDataBinding find this binding.
        registerDataBinding(new DefaultJAXXBinding(this, "localCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                // Registers this binding as a listener on the model's isLocal property. The null
                // check leaves the binding inactive when there is no model.
                if (model != null) {
                    model.addPropertyChangeListener("isLocal", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Copies the model's isLocal value into the combo's selection.
                    localCombo.setSelectedItem(model.getIsLocal());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    // Detaches the same isLocal listener that applyDataBinding attached.
                    model.removePropertyChangeListener("isLocal", this);
                }
            }
        });
        // Same pattern as the local binding, keyed by BINDING_NAME_COMBO_SELECTED_ITEM and tied to
        // the samplingEquipment property.
        registerDataBinding(new DefaultJAXXBinding(this, "nameCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("samplingEquipment", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Selects the model's current sampling equipment in the name combo.
                    nameCombo.setSelectedItem(model.getSamplingEquipment());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("samplingEquipment", this);
                }
            }
        });
        // Same pattern again, keyed by BINDING_STATUS_COMBO_SELECTED_ITEM and tied to the status
        // property.
        registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("status", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    // Selects the model's current status in the status combo.
                    statusCombo.setSelectedItem(model.getStatus());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    // Detaches the status listener while keeping the binding registered.
                    model.removePropertyChangeListener("status", this);
                }
            }
        });
    }
}
