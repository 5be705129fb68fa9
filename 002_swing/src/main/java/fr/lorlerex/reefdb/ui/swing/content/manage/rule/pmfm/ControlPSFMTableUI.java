/*
 * Builds a titled Swing panel that shows a table of PSFM entries in a scroll pane, with a button
 * row below it for adding and deleting entries, and keeps the enabled state of those controls in
 * step with a model. Construction runs $initialize once: the handler's beforeInit hook, then the
 * model, help broker and each component are created and recorded by id in $objectMap, then the
 * bindings are registered, then $completeSetup lays the components out and applies every binding,
 * and last the handler's afterInit hook. Each binding listens for property changes on the model
 * and recomputes one enabled flag, so a change to pmfmsMandatory, parentModel or selectedRows
 * updates the table and buttons with no explicit call. Button clicks are sent to the handler,
 * which carries out the add and remove actions.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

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
import org.jdesktop.swingx.JXTable;
import org.nuiton.i18n.I18n;

/**
 * Le tableau pour les PSFM des option {@link Control}s
 */
public class ControlPSFMTableUI extends Table implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ControlPSFMTableUIModel, ControlPSFMTableUIHandler>, JAXXObject {


    /**
     * Constant <code>BINDING_CONTROL_PSFMTABLE_ENABLED="controlPSFMTable.enabled"</code>
     */
    public static final String BINDING_CONTROL_PSFMTABLE_ENABLED = "controlPSFMTable.enabled";
    /**
     * Constant <code>BINDING_PSFMCONTROLE_NOUVEAU_BOUTON_ENABLED="PSFMControleNouveauBouton.enabled"</code>
     */
    public static final String BINDING_PSFMCONTROLE_NOUVEAU_BOUTON_ENABLED = "PSFMControleNouveauBouton.enabled";
    /**
     * Constant <code>BINDING_PSFMCONTROLE_SUPPRIMER_BOUTON_ENABLED="PSFMControleSupprimerBouton.enabled"</code>
     */
    public static final String BINDING_PSFMCONTROLE_SUPPRIMER_BOUTON_ENABLED = "PSFMControleSupprimerBouton.enabled";
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz28bRRSeuLHTJPxoE9o6daBJiipHoHGREJcg2ibFaoJdojhIEQaJ8e7YmXR2ZpidbTaqQPwJ/Alw54LEjRPiwJkDF8S/gBAHrog3s5u1HW8SV8GHkT3vfd9735v3nr/7ExVDjZYPSBxjHQnDAoq3Huztfdg5oJ55SENPM2WkRslnooAKbTTrZ/ehQbfbDQuvpfDahgyUFFQMoNcaaCY0R5yG+5Qag14dRnhhWGtl5rVYRfqYNUsqj/Wbv/8qfO1/9W0BoVhBdrMgZek8VF/JZAMVmG/QHER6SmqciB6koZnoQb4v2rsNTsLwMQno5+hLNNVAJUU0kBm0Mr5kx+HwsTLo2nar3tyQwmjJaZMwsUs6nBpU72rMupoGVGNNadfv4Ijh8BCSwR64AzcOiCA9Cto4xSroBjjlsZSO5qNNpVyokkHFQPqUG/TB/0PctGx99lJHyydUG/TGGfQ78Pth5xHg1p13H35jNMA2ETbdG7bscUqw1fLAiVuTBU5n+CveCbxBFal7+AAa84mRKsHHeGvPWS1qLgOXB5/AhV2PjJECWnluKLqzDQe+/Hpye9f+vmmPcmZbGOR9LKOnlETrMgJmg+aHiJN4FlbJ0JVBdCtSSkNj6QRvXW4Nux8n8lZOImBrkA4keVKQu7VOKwompTI0KTCDuD+D/SGZaKOibQyoTrk9OrY7YEoGtnxiYC2hs/57ff63H//4oT44pddyXQeWDEyP0lJBizEb+uVkRCPDeK1J1FobTYeUw4ZyG2gxJ7FWaobkIN5VC8cWjh+RcB8oilO///Tz9c9+vYQKdTTDJfHrxPpvommzr6EKkvuxunffZfTC4WU4r9jcbO9L7dvev/ds3X1LgEfY05QYussMp35iqZrqSjoV/eEy1mFldfWLGKq2mFO1LPXO9C//zLe+v39cuQlQsnCqe796xY9RiQnOBHUbLl1euRttVoU08mV/SeWtLXTa3lLpSL/pzrt51ZqiwnrCmr35zK0kzMJtKEPYJMIntm5VWwmLf9tJtN/eQTkzfl6wSYNm4CWYFJsWii4RH6JOGhrDwr6aPoMng0AK7EyzRkq+y9Su8yiPPBQ4wWOpQQ0PUg09arbdX4Hbi9VVEPW+z4z1qq4u3bmz9FxST98cz6u5BFGpoZnsV4ZlH1uHlVdGlCd+J8X3Lire2pYzjqRvqb8jD8OEJFDmtBKdtR7H6MISJ0fga9BL70IyZKnDhA8r8b2RUBP2XDiX0V5/Yo9P8xkWx8hphnDWEwHUce8MptfGyqV7BsPyhdXcHkPNJPOSP6oL6QjP0fEfoBXcMbAKAAA=";
    private static final Log log = LogFactory.getLog(ControlPSFMTableUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Ids of the bindings being processed right now; processDataBinding adds an id before running
     * it and removes it afterwards, so a binding that fires itself again while running is skipped
     * instead of recursing.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Every registered binding keyed by its id; a TreeMap, so getDataBindings returns them sorted
     * by id, and registering the same id again replaces the earlier binding.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Registry of this panel's components, the model and the broker, keyed by the names used in
     * the create methods; getObjectById reads from it.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * Stays false until $completeSetup starts; the addChildren methods and the binding methods do
     * nothing while it is false, which keeps them from touching components that do not exist yet.
     */
    private boolean allComponentsCreated;
    /**
     * Local context for typed values; createModel reads the model from it, so a
     * ControlPSFMTableUIModel must be present here before construction, or model stays null and
     * every binding body skips its work.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected JScrollPane ControlPSFMTableUIPanel;
    /**
     * Alias for the panel itself, so the root can be stored in $objectMap under its own id like
     * any other component.
     */
    protected ControlPSFMTableUI PSFMControleMainTable = this;
    protected JButton PSFMControleNouveauBouton;
    protected JPanel PSFMControlePanelButtons;
    protected JButton PSFMControleSupprimerBouton;
    protected ReefDbHelpBroker broker;
    protected JXTable controlPSFMTable;
    /**
     * Set by a field initializer, which runs before any constructor body, so the handler already
     * exists when $initialize calls beforeInit; a subclass overriding createHandler would have it
     * run before that subclass's own fields are initialized.
     */
    protected final ControlPSFMTableUIHandler handler = createHandler();
    protected ControlPSFMTableUIModel model;
    private JLabel $JLabel0;
    private JPanel $JPanel0;
    private JPanel $JPanel1;

    /**
     * <p>Constructor for ControlPSFMTableUI.</p>
     *
     * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public ControlPSFMTableUI(ApplicationUI parentUI) {
        // The parent UI is attached before $initialize, so anything the build reads from it is
        // already in place.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * <p>Constructor for ControlPSFMTableUI.</p>
     */
    public ControlPSFMTableUI() {
        $initialize();
    }

    /**
     * <p>Constructor for ControlPSFMTableUI.</p>
     *
     * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
     */
    public ControlPSFMTableUI(JAXXContext parentContext) {
        // The parent context is linked before $initialize so that createModel can find the model
        // through it.
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Decodes the packed descriptor text at each call; nothing is cached.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAK1Vz28bRRSeuLHTJPxoE9o6daBJiipHoHGREJcg2ibFaoJdojhIEQaJ8e7YmXR2ZpidbTaqQPwJ/Alw54LEjRPiwJkDF8S/gBAHrog3s5u1HW8SV8GHkT3vfd9735v3nr/7ExVDjZYPSBxjHQnDAoq3Huztfdg5oJ55SENPM2WkRslnooAKbTTrZ/ehQbfbDQuvpfDahgyUFFQMoNcaaCY0R5yG+5Qag14dRnhhWGtl5rVYRfqYNUsqj/Wbv/8qfO1/9W0BoVhBdrMgZek8VF/JZAMVmG/QHER6SmqciB6koZnoQb4v2rsNTsLwMQno5+hLNNVAJUU0kBm0Mr5kx+HwsTLo2nar3tyQwmjJaZMwsUs6nBpU72rMupoGVGNNadfv4Ijh8BCSwR64AzcOiCA9Cto4xSroBjjlsZSO5qNNpVyokkHFQPqUG/TB/0PctGx99lJHyydUG/TGGfQ78Pth5xHg1p13H35jNMA2ETbdG7bscUqw1fLAiVuTBU5n+CveCbxBFal7+AAa84mRKsHHeGvPWS1qLgOXB5/AhV2PjJECWnluKLqzDQe+/Hpye9f+vmmPcmZbGOR9LKOnlETrMgJmg+aHiJN4FlbJ0JVBdCtSSkNj6QRvXW4Nux8n8lZOImBrkA4keVKQu7VOKwompTI0KTCDuD+D/SGZaKOibQyoTrk9OrY7YEoGtnxiYC2hs/57ff63H//4oT44pddyXQeWDEyP0lJBizEb+uVkRCPDeK1J1FobTYeUw4ZyG2gxJ7FWaobkIN5VC8cWjh+RcB8oilO///Tz9c9+vYQKdTTDJfHrxPpvommzr6EKkvuxunffZfTC4WU4r9jcbO9L7dvev/ds3X1LgEfY05QYussMp35iqZrqSjoV/eEy1mFldfWLGKq2mFO1LPXO9C//zLe+v39cuQlQsnCqe796xY9RiQnOBHUbLl1euRttVoU08mV/SeWtLXTa3lLpSL/pzrt51ZqiwnrCmr35zK0kzMJtKEPYJMIntm5VWwmLf9tJtN/eQTkzfl6wSYNm4CWYFJsWii4RH6JOGhrDwr6aPoMng0AK7EyzRkq+y9Su8yiPPBQ4wWOpQQ0PUg09arbdX4Hbi9VVEPW+z4z1qq4u3bmz9FxST98cz6u5BFGpoZnsV4ZlH1uHlVdGlCd+J8X3Lire2pYzjqRvqb8jD8OEJFDmtBKdtR7H6MISJ0fga9BL70IyZKnDhA8r8b2RUBP2XDiX0V5/Yo9P8xkWx8hphnDWEwHUce8MptfGyqV7BsPyhdXcHkPNJPOSP6oL6QjP0fEfoBXcMbAKAAA=");
    }

    /** {@inheritDoc} */
    @Override
    public void applyDataBinding(String $binding) {
        // Binding listeners are attached only once the components exist and the id is known; an
        // unknown id falls through to processing, which also ignores it.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).applyDataBinding();
        }
        // Refreshes the target right away, so the control shows the current model value without
        // waiting for the first property change.
        processDataBinding($binding);
    }

    /**
     * <p>firePropertyChange.</p>
     *
     * @param propertyName a {@link java.lang.String} object.
     * @param oldValue     a {@link java.lang.Object} object.
     * @param newValue     a {@link java.lang.Object} object.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    /**
     * <p>Getter for the field <code>$objectMap</code>.</p>
     *
     * @return a {@link java.util.Map} object.
     */
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    /** {@inheritDoc} */
    @Override
    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /** {@inheritDoc} */
    @Override
    public JAXXBinding[] getDataBindings() {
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

    /**
     * <p>processDataBinding.</p>
     *
     * @param $binding a {@link java.lang.String} object.
     * @param $force   a boolean.
     */
    public void processDataBinding(String $binding, boolean $force) {
        // Without force, an id that is already running is skipped; passing true runs it even
        // during its own update.
        if (!$force && $activeBindings.contains($binding)) {
            return;
        }
        $activeBindings.add($binding);
        try {
            if (allComponentsCreated && $bindings.containsKey($binding)) {
                getDataBinding($binding).processDataBinding();
            }
        } finally {
            // Removed in finally, so a binding that throws can still run on later changes.
            $activeBindings.remove($binding);
        }
    }

    /** {@inheritDoc} */
    @Override
    public void processDataBinding(String $binding) {
        processDataBinding($binding, false);
    }

    /** {@inheritDoc} */
    @Override
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /** {@inheritDoc} */
    @Override
    public void removeDataBinding(String $binding) {
        // Only detaches the listeners; the control keeps the enabled state it last received.
        if (allComponentsCreated && $bindings.containsKey($binding)) {
            getDataBinding($binding).removeDataBinding();
        }
    }

    /**
     * <p>getContextValue.</p>
     *
     * @param clazz a {@link java.lang.Class} object.
     * @param <T>   a T object.
     * @return a T object.
     */
    public <T> T getContextValue(Class<T> clazz) {
        // Same lookup as the two-argument form with a null name.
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
    public <O extends Container> O getParentContainer(Class<O> clazz) {
        // Walks up from this panel to the nearest ancestor of the given class, by way of
        // SwingUtil.
        return (O) SwingUtil.getParentContainer(this, clazz);
    }

    /**
     * <p>getParentContainer.</p>
     *
     * @param source a {@link java.lang.Object} object.
     * @param clazz  a {@link java.lang.Class} object.
     * @param <O>    a O object.
     * @return a O object.
     */
    public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
        return (O) SwingUtil.getParentContainer(source, clazz);
    }

    /** {@inheritDoc} */
    @Override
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
     * <p>doActionPerformed__on__PSFMControleNouveauBouton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__PSFMControleNouveauBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // The handler carries out the add; this method only logs the event at debug level and
        // forwards it.
        handler.openAddpmfmDialog();
    }

    /**
     * <p>doActionPerformed__on__PSFMControleSupprimerBouton.</p>
     *
     * @param event a {@link java.awt.event.ActionEvent} object.
     */
    public void doActionPerformed__on__PSFMControleSupprimerBouton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        // Removal is left to the handler; the delete button is enabled only while rows are
        // selected, as the binding below requires.
        handler.removePmfm();
    }

    /**
     * <p>Getter for the field <code>broker</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
     */
    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    /**
     * <p>Getter for the field <code>controlPSFMTable</code>.</p>
     *
     * @return a {@link org.jdesktop.swingx.JXTable} object.
     */
    public JXTable getControlPSFMTable() {
        return controlPSFMTable;
    }

    /**
     * <p>Getter for the field <code>ControlPSFMTableUIPanel</code>.</p>
     *
     * @return a {@link javax.swing.JScrollPane} object.
     */
    public JScrollPane getControlPSFMTableUIPanel() {
        return ControlPSFMTableUIPanel;
    }

    /** {@inheritDoc} */
    @Override
    public ControlPSFMTableUIHandler getHandler() {
        return handler;
    }

    /** {@inheritDoc} */
    @Override
    public ControlPSFMTableUIModel getModel() {
        return model;
    }

    /**
     * <p>Getter for the field <code>PSFMControleNouveauBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getPSFMControleNouveauBouton() {
        return PSFMControleNouveauBouton;
    }

    /**
     * <p>Getter for the field <code>PSFMControlePanelButtons</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getPSFMControlePanelButtons() {
        return PSFMControlePanelButtons;
    }

    /**
     * <p>Getter for the field <code>PSFMControleSupprimerBouton</code>.</p>
     *
     * @return a {@link javax.swing.JButton} object.
     */
    public JButton getPSFMControleSupprimerBouton() {
        return PSFMControleSupprimerBouton;
    }

    /** {@inheritDoc} */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
        // Uses the broker passed in, not the broker field, so the caller decides which help system
        // gets the component.
        broker.installUI(component, helpId);
    }

    /**
     * <p>showHelp.</p>
     *
     * @param helpId a {@link java.lang.String} object.
     */
    public void showHelp(String helpId) {
        // Relies on broker being set, which createBroker does during $initialize.
        getBroker().showHelp(this, helpId);
    }

    /**
     * <p>Getter for the field <code>$JLabel0</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    protected JLabel get$JLabel0() {
        return $JLabel0;
    }

    /**
     * <p>Getter for the field <code>$JPanel0</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel0() {
        return $JPanel0;
    }

    /**
     * <p>Getter for the field <code>$JPanel1</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    /**
     * <p>addChildrenToControlPSFMTableUIPanel.</p>
     */
    protected void addChildrenToControlPSFMTableUIPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // The table goes into the scroll pane's viewport, so it scrolls and its header shows in
        // the scroll pane.
        ControlPSFMTableUIPanel.getViewport().add(controlPSFMTable);
    }

    /**
     * <p>addChildrenToPSFMControleMainTable.</p>
     */
    protected void addChildrenToPSFMControleMainTable() {
        if (!allComponentsCreated) {
            return;
        }
        // Row 0 of the panel's GridBag layout: anchor 10 is GridBagConstraints.CENTER and fill 1
        // is BOTH, with both weights 1.0, so the table area takes all extra width and height, 3
        // pixels in from each side.
        add(ControlPSFMTableUIPanel, new GridBagConstraints(0, 0, 1, 1, 1.0, 1.0,
                10, 1, new Insets(3, 3, 3, 3), 0, 0));
        // Row 1 has vertical weight 0.0, so the button row keeps its preferred height while the
        // table above takes any added height.
        add(PSFMControlePanelButtons, new GridBagConstraints(0, 1, 1, 1, 1.0, 0.0,
                10, 1, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * <p>addChildrenToPSFMControlePanelButtons.</p>
     */
    protected void addChildrenToPSFMControlePanelButtons() {
        if (!allComponentsCreated) {
            return;
        }
        // "Before" is BorderLayout.BEFORE_LINE_BEGINS, so the button group sits at the leading
        // edge (the left in left-to-right text) and $JPanel1 fills the rest of the row.
        PSFMControlePanelButtons.add($JPanel0, "Before");
        PSFMControlePanelButtons.add($JPanel1, "Center");
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // Creates the help broker with a fixed help id and stores it in $objectMap under "broker".
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * <p>createControlPSFMTable.</p>
     */
    protected void createControlPSFMTable() {
        // The table is created with no model or columns here; filling it is left to other code
        // such as the handler.
        $objectMap.put("controlPSFMTable", controlPSFMTable = new JXTable());
        controlPSFMTable.setName("controlPSFMTable");
    }

    /**
     * <p>createControlPSFMTableUIPanel.</p>
     */
    protected void createControlPSFMTableUIPanel() {
        $objectMap.put("ControlPSFMTableUIPanel", ControlPSFMTableUIPanel = new JScrollPane());
        ControlPSFMTableUIPanel.setName("ControlPSFMTableUIPanel");
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm.ControlPSFMTableUIHandler} object.
     */
    protected ControlPSFMTableUIHandler createHandler() {
        return new ControlPSFMTableUIHandler();
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model is taken from the context instead of being built here, so this panel shares
        // whatever model instance its context holds at creation time.
        $objectMap.put("model", model = getContextValue(ControlPSFMTableUIModel.class));
    }

    /**
     * <p>createPSFMControleNouveauBouton.</p>
     */
    protected void createPSFMControleNouveauBouton() {
        $objectMap.put("PSFMControleNouveauBouton", PSFMControleNouveauBouton = new JButton());
        PSFMControleNouveauBouton.setName("PSFMControleNouveauBouton");
        PSFMControleNouveauBouton.setText(I18n.t("reefdb.common.add"));
        PSFMControleNouveauBouton.setToolTipText(I18n.t("reefdb.rule.pmfm.add.tip"));
        // The listener names its target method as a string, so this text must match
        // doActionPerformed__on__PSFMControleNouveauBouton if that method is ever renamed.
        PSFMControleNouveauBouton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__PSFMControleNouveauBouton"));
    }

    /**
     * <p>createPSFMControlePanelButtons.</p>
     */
    protected void createPSFMControlePanelButtons() {
        $objectMap.put("PSFMControlePanelButtons", PSFMControlePanelButtons = new JPanel());
        PSFMControlePanelButtons.setName("PSFMControlePanelButtons");
        PSFMControlePanelButtons.setLayout(new BorderLayout());
    }

    /**
     * <p>createPSFMControleSupprimerBouton.</p>
     */
    protected void createPSFMControleSupprimerBouton() {
        $objectMap.put("PSFMControleSupprimerBouton", PSFMControleSupprimerBouton = new JButton());
        PSFMControleSupprimerBouton.setName("PSFMControleSupprimerBouton");
        PSFMControleSupprimerBouton.setText(I18n.t("reefdb.common.delete"));
        PSFMControleSupprimerBouton.setToolTipText(I18n.t("reefdb.rule.pmfm.delete.tip"));
        // Same string link as the add button: the text must match
        // doActionPerformed__on__PSFMControleSupprimerBouton.
        PSFMControleSupprimerBouton.addActionListener(JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__PSFMControleSupprimerBouton"));
    }

    private void $completeSetup() {
        // Set first because each addChildren method returns at once while the flag is false.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The root panel gets its two rows first, then the table goes into its scroll pane, then
        // the button row is filled.
        addChildrenToPSFMControleMainTable();
        addChildrenToControlPSFMTableUIPanel();
        addChildrenToPSFMControlePanelButtons();
        // Both buttons go into the FlowLayout panel that sits at the leading edge of the button
        // row.
        $JPanel0.add(PSFMControleNouveauBouton);
        $JPanel0.add(PSFMControleSupprimerBouton);
        // The centre panel holds only an empty label, since no text is set on it here.
        $JPanel1.add($JLabel0);
        // Applies every registered binding: each one attaches its listeners and then runs once, so
        // the initial enabled states come from the model as it is at this point.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        PSFMControleNouveauBouton.setAlignmentX(0.5f);
        PSFMControleSupprimerBouton.setAlignmentX(0.5f);
        // Titled border around the whole panel; the title text comes from the i18n bundle.
        setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.pmfm.title")));
        PSFMControleNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
        PSFMControleSupprimerBouton.setIcon(SwingUtil.createActionIcon("delete"));
    }

    private void $initialize() {
        // Guards against a second build; the flag is only set inside $completeSetup, so a
        // completed build cannot run twice.
        if (allComponentsCreated) return; // already build
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Runs before any component or the model exists, so the handler can prepare state that
        // creation needs.
        handler.beforeInit(this);
        $objectMap.put("PSFMControleMainTable", PSFMControleMainTable);
        // The model is created first, ahead of every component, and before
        // $registerDefaultBindings, whose binding bodies read it.
        createModel();
        createBroker();
        createControlPSFMTableUIPanel();
        createControlPSFMTable();
        createPSFMControlePanelButtons();
        // The button group panel uses a FlowLayout, which keeps both buttons at their preferred
        // size, side by side.
        $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
        $JPanel0.setName("$JPanel0");
        $JPanel0.setLayout(new FlowLayout());
        createPSFMControleNouveauBouton();
        createPSFMControleSupprimerBouton();
        $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new FlowLayout());
        $objectMap.put("$JLabel0", $JLabel0 = new JLabel());
        $JLabel0.setName("$JLabel0");
        // Gives the root panel the same name that it has as a key in $objectMap.
        this.setName("PSFMControleMainTable");
        // Bindings are only registered here; they stay inactive until $completeSetup applies them
        // once all components exist.
        $registerDefaultBindings();
        $completeSetup();
        // Runs last, after layout and binding, so the handler sees a fully built panel.
        handler.afterInit(this);
    }

    private void $registerDefaultBindings() {
        // Keeps the table enabled only while the model's pmfmsMandatory flag is true; for example,
        // setting it to false fires the listener and disables the table.
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_CONTROL_PSFMTABLE_ENABLED, true) {
            @Override
            public void applyDataBinding() {
                // With no model, no listener is attached and the table keeps its default enabled
                // state.
                if (model != null) {
                    model.addPropertyChangeListener("pmfmsMandatory", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    controlPSFMTable.setEnabled(model.isPmfmsMandatory());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("pmfmsMandatory", this);
                }
            }
        }

        );
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_PSFMCONTROLE_NOUVEAU_BOUTON_ENABLED, true, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    // Listens to parentModel too, so swapping the parent recomputes the add button
                    // using the new parent's editable flag.
                    model.addPropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("pmfmsMandatory", this);
                }
            }

            @Override
            public void processDataBinding() {

                // While the parent model is null, the button keeps whatever enabled state it had
                // before.
                if (model != null && model.getParentModel() != null) {
                    // Both conditions must hold: with the parent editable but pmfmsMandatory
                    // false, the add button is disabled.
                    PSFMControleNouveauBouton.setEnabled(model.getParentModel().isEditable() && model.isPmfmsMandatory());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("pmfmsMandatory", this);
                }
            }
        }
        );
        registerDataBinding(new DefaultJAXXBinding(this,
                BINDING_PSFMCONTROLE_SUPPRIMER_BOUTON_ENABLED, true, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("pmfmsMandatory", this);
                }
                if (model != null) {
                    // Listening to selectedRows makes the delete button follow the table selection
                    // as it changes.
                    model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                // A null selection list or null parent leaves the button's state unchanged instead
                // of disabling it.
                if (model != null && model.getSelectedRows() != null && model.getParentModel() != null) {
                    // Enabled only when the parent is editable, PSFMs are mandatory and at least
                    // one row is selected; for example, an editable parent and mandatory flag with
                    // an empty selection still gives a disabled button.
                    PSFMControleSupprimerBouton.setEnabled(model.getParentModel().isEditable() && model.isPmfmsMandatory() && !model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                // Detaches all three listeners that applyDataBinding attached, so the model no
                // longer updates this button.
                if (model != null) {
                    model.removePropertyChangeListener("parentModel", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("pmfmsMandatory", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("selectedRows", this);
                }
            }
        }

        );
    }
}
