/*
 * Builds a Swing filter panel for fractions: a fraction combo and a status combo, both tied to a
 * model taken from the UI context, plus clear and search buttons. Every constructor ends in
 * $initialize, which creates the model, help broker, panels, labels, combos and buttons in a fixed
 * order. It then registers two one-way bindings that copy the model's fraction and status into the
 * combos' selection, and assembles and binds everything in $completeSetup. The handler is called
 * once before and once after that work. Components are reachable by id through $objectMap, and
 * context values go through delegateContext.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.pmfm.FractionDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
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

/**
 * The panel is the referential menu UI for fractions, exposing its model and handler, and also a
 * help UI that installs help ids through a ReefDbHelpBroker. It holds its own binding registry and
 * object map, used by the JAXX runtime through the JAXXObject methods below.
 */
public class ManageFractionsMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<ManageFractionsMenuUIModel, ManageFractionsMenuUIHandler>, JAXXObject {

    /** Constant <code>BINDING_LABEL_COMBO_SELECTED_ITEM="labelCombo.selectedItem"</code> */
    public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";
    /** Constant <code>BINDING_STATUS_COMBO_SELECTED_ITEM="statusCombo.selectedItem"</code> */
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
    /**
     * The same compressed literal is passed to decodeCompressedJAXXObjectDescriptor in
     * $getJAXXObjectDescriptor.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWTW/jRBiehCRtmra7NG3VhbJ0y1cLaAKLxKV8tGmJtqt0QU2QKiIBE3uSzjKxveMxdRQt4geAxIkznLhwAIkbJ8SBMwcuK/4CQhy4It4ZO3aSukmWikqd2vN+Pe/zzjzut3+grCvQjbvE97HwLMk6FN/eOzl5u3mXGvKAuoZgjrQFCn5SaZRuoIIZ7bsSPdWoqvBSGF7atzuObVFrIHqniuZc2eXUPaVUSvTEcIThuqVaZN7xHU/0s0agkrJ+9def6S/MT79OI+Q7gG4RWtmYFBV3kqmiNDMlWoJKH5MSJ1YbYAhmtQHvgtrb58R175AOvYc+QTNVlHOIgGQSbU7fss6h431Hotmnb79DLMpfkuj9lsCsJWiHCiwobZlN7DHsnkF9bNiWhHS4QyzSpmBuUVWYEY6dTquDW4IYktkW7lDLw0faqxLuuUew9+6h4+iqOYmyHdukXCLj/y14pKrEVXNNYX9EhUQvjCl7DO8HzVsQV9becXheFdJUwYDULPwwJOBPeeUj50WXcqqxhBFrQ6cgCKyTJteDXIri+tN4Wb0vq2Ulss1x0qS8qpZRBHpTua2NeMM5aNoSvT7Q8T2PmIK16SuDXIenBTcpsfBbPjBvUlMHl21/OHEf4s0EiAVXEum5EZx1tWyMmnVetfXksHklIq3sSQljjIhdHmapYHBKROAkUXGIimBXOT4b+c+74G6cxqbnQ7tAjw/NBe49ju99fDFTDZQVHmzDIBvnpeIYTIFIrI2IhEqorf+sFn/78fcfKn1lWILaK4muA8IGN9YRtgNnlqnSVwJZ8CTjpSPi7DRQPmBMq956ArBaaAZwUO9RFY5VOL5F3FNIkZ158NPPqx/++ghKV+DE2MSsEOV/iPLyVAALNjd9581djWj+bBbWq/CbgePVYlxSoU6whHfhwZ8F8D87oIYtCOSAa94i3IX9vNo/pq4S2tA1ow6aRDM9rQT3faBuPYG6CH8z/8vfxdr3u336UtDOtQvdYwqz76EcszizqJbWUDUTpbTguNQz7Vgdk/QSgWJeHb0foUbc1Our59hKKemxhamkZ69X1k8BzV1sCEokrTPJqRlYtuTWZihKIIEt1g4ETiqXze1toEpV2dUcqKcyOqc2zgRAabjEWh0qakrzvVgp7qsBUR/mtBxiCM9fF1vAVFLtAVWaou58gJSah5J24MYH88dtKvvavbUNIGb7ZeGxL/QXF9fQH67phd6AFMVdr452HXgllR6UuodvvBg3XtN5RtvOTaw8VddwU5c+II7DmUEUiXuaSlV/X0lo8IoNdcKh/lzA9KH69oLg9W+spmYjpCb86gaKirUQYx58kwrStnmdOXUdcH1MgGROYmcDuv5fO1vu1XSlca1lWswyo84eSwSa2NNaousF3Qx9dSa1o0SCk64NzmjxNZNIstEEkPBJe+Nc7pRaixMzqu3P1PJ5coZrU2CaVTpd7zp0TJ7rl0ZyY6oMX47J8MylMTw3BRtzhLO2BXosT8Zk2p4KyzdjMrw4BZYMM4L/ZS6F4rsJKP4FVIWhGo8NAAA=";
    private static final Log log = LogFactory.getLog(ManageFractionsMenuUI.class);
    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings being processed right now; processDataBinding uses this list to stop a
     * binding from re-entering itself while it updates a component.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Binding registry keyed by binding id; as a TreeMap it iterates in id order, so
     * "labelCombo.selectedItem" always comes before "statusCombo.selectedItem" in getDataBindings
     * and when $completeSetup applies all bindings.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Id-to-object map filled by each create method and by $initialize; "$JPanel0" maps to this
     * panel itself, and getObjectById reads from here.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * Stays false until $completeSetup starts; while false, the binding methods and the
     * addChildrenTo methods do nothing, and once true a repeated $initialize returns at once.
     */
    private boolean allComponentsCreated;
    /**
     * Local context store; the one-argument get, set and remove methods pass a null name to it,
     * and createModel looks up the model here during $initialize.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param parentUI
     *            a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
     */
    public ManageFractionsMenuUI(ApplicationUI parentUI) {
        // The parent is attached before $initialize, so the handler's beforeInit and the model
        // lookup already run with it in place.
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param layout
     *            a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered
     *            a boolean.
     */
    public ManageFractionsMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
        // The given layout becomes this panel's layout, because $initialize never sets one;
        // constructors without a layout keep JPanel's default FlowLayout for holding menuPanel.
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param $parentContext
     *            a {@link jaxx.runtime.JAXXContext} object.
     * @param layout
     *            a {@link java.awt.LayoutManager} object.
     * @param isDoubleBuffered
     *            a boolean.
     */
    public ManageFractionsMenuUI(JAXXContext $parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        // The parent context is linked before $initialize, so the model lookup in createModel can
        // reach it.
        JAXXUtil.initContext(this, $parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     */
    public ManageFractionsMenuUI() {
        // No parent context is linked here, so the model lookup relies only on what
        // delegateContext holds; if it yields null, the bindings' null checks leave both combos
        // undriven.
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param $parentContext
     *            a {@link jaxx.runtime.JAXXContext} object.
     */
    public ManageFractionsMenuUI(JAXXContext $parentContext) {
        JAXXUtil.initContext(this, $parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param isDoubleBuffered
     *            a boolean.
     */
    public ManageFractionsMenuUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param $parentContext
     *            a {@link jaxx.runtime.JAXXContext} object.
     * @param isDoubleBuffered
     *            a boolean.
     */
    public ManageFractionsMenuUI(JAXXContext $parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, $parentContext);
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param layout
     *            a {@link java.awt.LayoutManager} object.
     */
    public ManageFractionsMenuUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    /**
     * <p>Constructor for ManageFractionsMenuUI.</p>
     *
     * @param $parentContext
     *            a {@link jaxx.runtime.JAXXContext} object.
     * @param layout
     *            a {@link java.awt.LayoutManager} object.
     */
    public ManageFractionsMenuUI(JAXXContext $parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, $parentContext);
        $initialize();
    }

    /**
     * <p>$getJAXXObjectDescriptor.</p>
     *
     * @return a {@link jaxx.runtime.JAXXObjectDescriptor} object.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        // Static, so callers can read the descriptor without an instance; each call decodes the
        // literal again.
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVWTW/jRBiehCRtmra7NG3VhbJ0y1cLaAKLxKV8tGmJtqt0QU2QKiIBE3uSzjKxveMxdRQt4geAxIkznLhwAIkbJ8SBMwcuK/4CQhy4It4ZO3aSukmWikqd2vN+Pe/zzjzut3+grCvQjbvE97HwLMk6FN/eOzl5u3mXGvKAuoZgjrQFCn5SaZRuoIIZ7bsSPdWoqvBSGF7atzuObVFrIHqniuZc2eXUPaVUSvTEcIThuqVaZN7xHU/0s0agkrJ+9def6S/MT79OI+Q7gG4RWtmYFBV3kqmiNDMlWoJKH5MSJ1YbYAhmtQHvgtrb58R175AOvYc+QTNVlHOIgGQSbU7fss6h431Hotmnb79DLMpfkuj9lsCsJWiHCiwobZlN7DHsnkF9bNiWhHS4QyzSpmBuUVWYEY6dTquDW4IYktkW7lDLw0faqxLuuUew9+6h4+iqOYmyHdukXCLj/y14pKrEVXNNYX9EhUQvjCl7DO8HzVsQV9becXheFdJUwYDULPwwJOBPeeUj50WXcqqxhBFrQ6cgCKyTJteDXIri+tN4Wb0vq2Ulss1x0qS8qpZRBHpTua2NeMM5aNoSvT7Q8T2PmIK16SuDXIenBTcpsfBbPjBvUlMHl21/OHEf4s0EiAVXEum5EZx1tWyMmnVetfXksHklIq3sSQljjIhdHmapYHBKROAkUXGIimBXOT4b+c+74G6cxqbnQ7tAjw/NBe49ju99fDFTDZQVHmzDIBvnpeIYTIFIrI2IhEqorf+sFn/78fcfKn1lWILaK4muA8IGN9YRtgNnlqnSVwJZ8CTjpSPi7DRQPmBMq956ArBaaAZwUO9RFY5VOL5F3FNIkZ158NPPqx/++ghKV+DE2MSsEOV/iPLyVAALNjd9581djWj+bBbWq/CbgePVYlxSoU6whHfhwZ8F8D87oIYtCOSAa94i3IX9vNo/pq4S2tA1ow6aRDM9rQT3faBuPYG6CH8z/8vfxdr3u336UtDOtQvdYwqz76EcszizqJbWUDUTpbTguNQz7Vgdk/QSgWJeHb0foUbc1Our59hKKemxhamkZ69X1k8BzV1sCEokrTPJqRlYtuTWZihKIIEt1g4ETiqXze1toEpV2dUcqKcyOqc2zgRAabjEWh0qakrzvVgp7qsBUR/mtBxiCM9fF1vAVFLtAVWaou58gJSah5J24MYH88dtKvvavbUNIGb7ZeGxL/QXF9fQH67phd6AFMVdr452HXgllR6UuodvvBg3XtN5RtvOTaw8VddwU5c+II7DmUEUiXuaSlV/X0lo8IoNdcKh/lzA9KH69oLg9W+spmYjpCb86gaKirUQYx58kwrStnmdOXUdcH1MgGROYmcDuv5fO1vu1XSlca1lWswyo84eSwSa2NNaousF3Qx9dSa1o0SCk64NzmjxNZNIstEEkPBJe+Nc7pRaixMzqu3P1PJ5coZrU2CaVTpd7zp0TJ7rl0ZyY6oMX47J8MylMTw3BRtzhLO2BXosT8Zk2p4KyzdjMrw4BZYMM4L/ZS6F4rsJKP4FVIWhGo8NAAA=");
    }

    /**
     * <p>applyDataBinding.</p>
     *
     * @param binding
     *            a {@link java.lang.String} object.
     */
    public void applyDataBinding(String binding) {
        // When the panel is built and the id is registered, the binding first attaches its
        // listener, and processDataBinding then pushes the current value; for example
        // "statusCombo.selectedItem" adds a "status" listener on the model and then selects
        // model.getStatus() in statusCombo. An unknown id makes both steps do nothing.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /**
     * Convenience method to expose protected method firePropertyChange
     *
     * @param propertyName
     *            a {@link java.lang.String} object.
     * @param oldValue
     *            a {@link java.lang.Object} object.
     * @param newValue
     *            a {@link java.lang.Object} object.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        // Widens the inherited protected method to public so code outside the class, such as
        // bindings or the handler, can fire property changes on this panel.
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

    /**
     * <p>getDataBinding.</p>
     *
     * @param binding
     *            a {@link java.lang.String} object.
     * @return a {@link jaxx.runtime.JAXXBinding} object.
     */
    public JAXXBinding getDataBinding(String binding) {
        // Returns null when no binding is registered under the id.
        return $bindings.get(binding);
    }

    /**
     * <p>Getter for the field <code>dataBindings</code>.</p>
     *
     * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
     */
    public JAXXBinding[] getDataBindings() {
        // A new array in id order, so changing it does not touch the registry.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    /**
     * <p>Getter for the field <code>object</code>.</p>
     *
     * @param id
     *            a {@link java.lang.String} object.
     * @return a {@link java.lang.Object} object.
     */
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding
     *            a {@link java.lang.String} object.
     * @param force
     *            a boolean.
     */
    public void processDataBinding(String binding, boolean force) {
        // Re-entry guard: if updating a component makes the same binding run again, the nested
        // call finds its id in the list and returns. With force set, a nested call still runs and
        // adds a second copy of the id, and remove(Object) takes out one copy, so the outer call's
        // entry survives until its own finally.
        if (force || !$activeBindings.contains(binding)) {
            $activeBindings.add(binding);
            try {
                if (allComponentsCreated && $bindings.containsKey(binding)) {
                    getDataBinding(binding).processDataBinding();
                }
            } finally {
                // In a finally block so the id is cleared even if the binding throws; otherwise
                // that binding would be skipped by every later non-forced call.
                $activeBindings.remove(binding);
            }
        }
    }

    /**
     * <p>processDataBinding.</p>
     *
     * @param binding
     *            a {@link java.lang.String} object.
     */
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * <p>registerDataBinding.</p>
     *
     * @param binding
     *            a {@link jaxx.runtime.JAXXBinding} object.
     */
    public void registerDataBinding(JAXXBinding binding) {
        // A binding with the same id replaces the earlier one; registering attaches no listener,
        // which only happens in applyDataBinding.
        $bindings.put(binding.getId(), binding);
    }

    /**
     * <p>removeDataBinding.</p>
     *
     * @param binding
     *            a {@link java.lang.String} object.
     */
    public void removeDataBinding(String binding) {
        // Detaches the binding's model listener but keeps it in $bindings, so applyDataBinding can
        // attach it again later.
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /** {@inheritDoc} */
    public <T> T getContextValue(Class<T> klass) {
        return delegateContext.getContextValue(klass, null);
    }

    /** {@inheritDoc} */
    @Override
    public <T> T getContextValue(Class<T> c, String name) {
        return delegateContext.getContextValue(c, name);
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
        return SwingUtil.getParentContainer(this, klass);
    }

    /** {@inheritDoc} */
    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }

    /**
     * <p>removeContextValue.</p>
     *
     * @param obj
     *            a {@link java.lang.Class} object.
     * @param <T>
     *            a T object.
     */
    public <T> void removeContextValue(Class<T> obj) {
        delegateContext.removeContextValue(obj, null);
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
     * <p>Getter for the field <code>broker</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker} object.
     */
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

    /**
     * <p>Getter for the field <code>handler</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUIHandler} object.
     */
    @Override
    public ManageFractionsMenuUIHandler getHandler() {
        return handler;
    }

    /**
     * <p>Getter for the field <code>labelCombo</code>.</p>
     *
     * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox} object.
     */
    public ExtendedComboBox<FractionDTO> getLabelCombo() {
        return labelCombo;
    }

    /**
     * <p>Getter for the field <code>labelLabel</code>.</p>
     *
     * @return a {@link javax.swing.JLabel} object.
     */
    public JLabel getLabelLabel() {
        return labelLabel;
    }

    /**
     * <p>Getter for the field <code>menuPanel</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    public JPanel getMenuPanel() {
        return menuPanel;
    }

    /**
     * <p>Getter for the field <code>model</code>.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUIModel} object.
     */
    @Override
    public ManageFractionsMenuUIModel getModel() {
        return model;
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
        // Help ids are installed on components through the broker that createBroker made.
        broker.installUI(c, helpId);
    }

    /** {@inheritDoc} */
    public void showHelp(String helpId) {
        // Relies on broker being set, which $initialize does during construction.
        getBroker().showHelp(this, helpId);
    }

    /**
     * Always refers to this panel; it is also stored in $objectMap under "$JPanel0".
     */
    private ManageFractionsMenuUI $JPanel0;
    protected ReefDbHelpBroker broker;
    protected JButton clearButton; // bean property
    /**
     * Field initializers run before each constructor body, so the handler already exists when
     * $initialize calls beforeInit; a subclass overriding createHandler runs before its own fields
     * are initialized.
     */
    protected final ManageFractionsMenuUIHandler handler = createHandler();
    protected ExtendedComboBox<FractionDTO> labelCombo; // bean property
    protected JLabel labelLabel; // bean property
    protected JPanel menuPanel; // bean property
    protected ManageFractionsMenuUIModel model; // bean property
    protected JButton searchButton; // bean property
    protected JPanel selectionButtonsPanel; // bean property
    protected Table selectionPanel; // bean property
    protected ExtendedComboBox<StatusDTO> statusCombo; // bean property
    protected JLabel statusLabel; // bean property
    /**
     * Holds the fraction label above its combo; $JPanel2 holds the status pair in the same
     * BorderLayout arrangement.
     */
    private JPanel $JPanel1; // bean property
    private JPanel $JPanel2; // bean property

    /**
     * <p>Getter for the field <code>$JPanel1</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    /**
     * <p>Getter for the field <code>$JPanel2</code>.</p>
     *
     * @return a {@link javax.swing.JPanel} object.
     */
    protected JPanel get$JPanel2() {
        return $JPanel2;
    }

    /**
     * <p>$completeSetup.</p>
     */
    private void $completeSetup() {
        // Set first, so the addChildrenTo methods below actually add children and the binding
        // calls pass their checks.
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // Resulting tree: this panel holds menuPanel, a vertical box with selectionPanel (fraction
        // row, then status row) above selectionButtonsPanel (clear, then search).
        add(menuPanel);
        addChildrenToMenuPanel();
        addChildrenToSelectionPanel();
        // PAGE_START puts the label on top, and CENTER gives the combo the rest of the cell.
        $JPanel1.add(labelLabel, BorderLayout.PAGE_START);
        $JPanel1.add(labelCombo, BorderLayout.CENTER);
        $JPanel2.add(statusLabel, BorderLayout.PAGE_START);
        $JPanel2.add(statusCombo, BorderLayout.CENTER);
        addChildrenToSelectionButtonsPanel();

        // Every binding is applied only after all components exist and are in place, so each combo
        // is first given the model's current fraction or status, and the model listeners are
        // attached.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        // Each combo gets its bean type and, below, the model as bean; together with the property
        // names set in createLabelCombo and createStatusCombo ("fraction" and "status"), these are
        // the same property names the bindings listen to.
        labelCombo.setBeanType(FractionDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        // Centers both buttons along the X axis.
        clearButton.setAlignmentX(0.5f);
        searchButton.setAlignmentX(0.5f);
        // The title comes from the I18n key "reefdb.config.menu.title", resolved once at setup.
        selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
        // Links each label to its combo, so the label's accessibility info and mnemonic point at
        // that combo.
        labelLabel.setLabelFor(labelCombo);
        labelCombo.setBean(model);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        // Icons are looked up by action name, "reset" for clear and "find" for search.
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    /**
     * <p>addChildrenToMenuPanel.</p>
     */
    protected void addChildrenToMenuPanel() {
        // Like the other addChildrenTo methods, this adds nothing until allComponentsCreated is
        // true, so calling it before $completeSetup has no effect.
        if (!allComponentsCreated) {
            return;
        }
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    /**
     * <p>addChildrenToSelectionButtonsPanel.</p>
     */
    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    /**
     * <p>addChildrenToSelectionPanel.</p>
     */
    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }
        // Constraints: column 0, row 0 for fraction and row 1 for status, one cell each, zero
        // weights, fill BOTH inside the cell, and a 3-pixel inset on every side.
        selectionPanel.add($JPanel1, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add($JPanel2, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * <p>createBroker.</p>
     */
    protected void createBroker() {
        // The help broker is built with the key "reefdb.home.help" and is kept in $objectMap under
        // "broker".
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * <p>createClearButton.</p>
     */
    protected void createClearButton() {
        $objectMap.put("clearButton", clearButton = new JButton());
        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("reefdb.action.search.clear.label"));
        clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
        // The button records ClearAction under the client property "applicationAction"; this class
        // adds no listener of its own, so anything that reacts to the button must read that
        // property.
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    /**
     * <p>createHandler.</p>
     *
     * @return a {@link fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.fraction.menu.ManageFractionsMenuUIHandler} object.
     */
    protected ManageFractionsMenuUIHandler createHandler() {
        return new ManageFractionsMenuUIHandler();
    }

    /**
     * <p>createLabelCombo.</p>
     */
    protected void createLabelCombo() {
        // The combo is built with this panel as its owner; filtering and the reset control are on,
        // the decorator is off, and "fraction" matches the property the fraction binding listens
        // to.
        $objectMap.put("labelCombo", labelCombo = new ExtendedComboBox<>(this));
        labelCombo.setName("labelCombo");
        labelCombo.setFilterable(true);
        labelCombo.setShowDecorator(false);
        labelCombo.setProperty("fraction");
        labelCombo.setShowReset(true);
    }

    /**
     * <p>createLabelLabel.</p>
     */
    protected void createLabelLabel() {
        $objectMap.put("labelLabel", labelLabel = new JLabel());
        labelLabel.setName("labelLabel");
        // The label text comes from I18n at creation time.
        labelLabel.setText(I18n.t("reefdb.property.name"));
    }

    /**
     * <p>createMenuPanel.</p>
     */
    protected void createMenuPanel() {
        $objectMap.put("menuPanel", menuPanel = new JPanel());
        menuPanel.setName("menuPanel");
        // PAGE_AXIS stacks children top to bottom in the order addChildrenToMenuPanel adds them.
        menuPanel.setLayout(new BoxLayout(menuPanel, javax.swing.BoxLayout.PAGE_AXIS));
    }

    /**
     * <p>createModel.</p>
     */
    protected void createModel() {
        // The model is not created here but read from the context; it may be null, and the
        // bindings check for that.
        $objectMap.put("model", model = getContextValue(ManageFractionsMenuUIModel.class));
    }

    /**
     * <p>createSearchButton.</p>
     */
    protected void createSearchButton() {
        $objectMap.put("searchButton", searchButton = new JButton());
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("reefdb.action.search.label"));
        searchButton.setToolTipText(I18n.t("reefdb.action.search.tip"));
        // As with the clear button, SearchAction is only recorded under "applicationAction".
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    /**
     * <p>createSelectionButtonsPanel.</p>
     */
    protected void createSelectionButtonsPanel() {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        // GridLayout(1, 0) means one row with as many columns as children, so the two buttons get
        // equal widths side by side.
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    /**
     * <p>createSelectionPanel.</p>
     */
    protected void createSelectionPanel() {
        $objectMap.put("selectionPanel", selectionPanel = new Table());
        selectionPanel.setName("selectionPanel");
    }

    /**
     * <p>createStatusCombo.</p>
     */
    protected void createStatusCombo() {
        // Same setup as labelCombo, but bound to the model's "status" property.
        $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox<>(this));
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
        statusLabel.setText(I18n.t("reefdb.property.status"));
    }

    /**
     * <p>$initialize.</p>
     */
    private void $initialize() {
        // Makes a second call a no-op once $completeSetup has set the flag.
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit sees the panel before any child component exists, while afterInit, at the
        // end, sees it fully built and bound.
        handler.beforeInit(this);

        $objectMap.put("$JPanel0", $JPanel0 = this);

        // The model comes first because the bindings and setBean in $completeSetup read it;
        // components are only created here and are placed into containers later, in
        // $completeSetup.
        createModel();
        createBroker();
        createMenuPanel();
        createSelectionPanel();
        $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new BorderLayout());
        createLabelLabel();
        createLabelCombo();
        $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
        $JPanel2.setName("$JPanel2");
        $JPanel2.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();

        setName("$JPanel0");

        // Bindings are registered before $completeSetup, so the applyDataBinding pass over
        // $bindings there finds both ids.
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * <p>$registerDefaultBindings.</p>
     */
    private void $registerDefaultBindings() {
        DefaultJAXXBinding binding;

        // model.fraction -> labelCombo.selectedItem
        binding = new DefaultJAXXBinding(this, "labelCombo.selectedItem", true) {
            @Override
            public void processDataBinding() {
                if (model != null) {
                    labelCombo.setSelectedItem(model.getFraction());
                }
            }

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("fraction", this);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("fraction", this);
                }
            }
        };
        registerDataBinding(binding);

        // model.status -> statusCombo.selectedItem
        binding = new DefaultJAXXBinding(this, "statusCombo.selectedItem", true) {
            @Override
            public void processDataBinding() {
                if (model != null) {
                    statusCombo.setSelectedItem(model.getStatus());
                }
            }

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("status", this);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("status", this);
                }
            }
        };
        // After this the registry holds exactly these two bindings.
        registerDataBinding(binding);

    }

}
