/*
 * Builds a Swing search panel for matrices: a name combo and a status combo in a titled grid, with
 * clear and search buttons below, all stacked vertically. Every constructor ends in initialize,
 * which runs handler.beforeInit, fetches the model from the JAXX context, creates each component
 * and records it in $objectMap, registers two bindings and then calls completeSetup. completeSetup
 * assembles the component tree, activates the bindings and attaches the model to both combos
 * before handler.afterInit runs. The bindings copy the model's "matrix" and "status" values into
 * the combo selections, and the allComponentsCreated flag gates every child-adding and binding
 * call until setup is complete.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.matrix.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.pmfm.MatrixDTO;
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

import static org.nuiton.i18n.I18n.t;

/**
 * Search menu panel that also serves as its own JAXX context and help host, and the root component
 * for matrix menu handlers and models.
 */
public class ManageMatricesMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<ManageMatricesMenuUIModel, ManageMatricesMenuUIHandler>, JAXXObject {


    /**
     * Binding id; it must equal the id passed to the matching DefaultJAXXBinding in
     * registerDefaultBindings, or lookups by this constant find nothing.
     */
    public static final String BINDING_LABEL_COMBO_SELECTED_ITEM = "labelCombo.selectedItem";
    public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
    /**
     * Compressed object descriptor, read only through $getJAXXObjectDescriptor.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVWSW8jRRQuG2dxNoZsykAYMmFLAJVhkLiEJRvRZGQDSoIU4QNT3V12aih391RXk46iQfwAkDhxhhMXDiBx44Q4cObABfEXEOLAFfFedbvbdjq2IcKSK+5Xb/neV6++zte/k5FAkZv3WBRRFbpatDi9s3V8/LZ1j9t6lwe2Er72FIk/hSIp1smkk9oDTZ6sVzG8koRXdryW77nc7YjeqJKJQJ9JHpxwrjV5vDvCDoLKYbq9EfmhamdNQeVl/eLPP4qfOR9/WSQk8gHdDLSyMigq66RUJUXhaDILlT5kFcncJsBQwm0C3mm07UgWBG+xFr9PPiJjVTLqMwXJNFkdvmWTw8RHvibjT915h7lcvqhJvaGoaCje4ooqzhuORUNBg1OoT23P1ZCOtpjLmhy2GxwLCyap32q0wA44I9ribkhrxqeGFpsHNTC9u+/7puSoJiMtz+FSk7v/Y7UalshKjlrK+4ArTZ7vU/MAnnet2xC3bbyz8DLWMSTB0eApRElIzBx6lVPnmYBLGFThuUnEUtf5x4FHzJLmCGfTuPY5vITP87gspHsTkllcVnHpRWCM6LbU4w0TYHmavNbR8f2QOUo0+cudRCdzQi3OXPpmBLQ73DHB217UnbgN8VYOxMlAMx0GKZxlXFZ6t01eND3Rvb2QkrYdau25QUrsfDdLk7bkTMVOmsx1URFb0fGZ1H8qAHf7JNt6LtlX5LGuc4EbT7Mbn13JQp2MqBDMcJD1iyJxAFuxPCz1yAMmNLt/L8798v1v3+21NWEWai/kunZIGtxVX3k+zKzA0g/HghBqISs15m/USTlmzOjdcg6ww2QbwEG9RzCcYji9zYITSDEy9usPPy7e/fkhUtyDifGYs8fQf5+U9YkCFjzpRP4bmwbR1Ok4rNfgW4LxagipucIJ1vCsQvgzDf6nu9z2FIMccMcbTAZgL6P9gAcosYlrCQdNk7FzIwMPIqBuOYe6FL9V/umvucNvN9v0FaCd65e6ZxSOvEdGhSuFy42oJnqZK6KTfsBDx8t0MU8pCWjltd77kWjELbO+coGtAkqPpxyUnq3zbfMrpvmM2oozzY+EltyJd9b02moiSqB/DdGM9U2jy+r6OlCFVTYNB/hrm1xQG38AoCJcYqMOe3hKU+eZUjzAA+IRnNN8giGZvzPqAlN5tTtUaYi6UzFS7uxr3oKrG58/bXJtpDtaWwcI4+2iQFys8ZcXNrD/XcPT5x0ylHW82Ntx7JVXulPmrtT0oclzoemBlYfqGm7p7PvM96WwGc7GlpkQrL+D8hk/UhunG+pPMPO8jy9dELv2bTXUrCTUxC40VlNqRJjK+H00qT1PHgn/yATc6BOghZ/bWYem/9fO5s8PTaV+rZUawnXSzh7NBZrb01Ku6yXddL1xBrWDAiHZmQfOZOZVh2m2YgFIeJ29fiF3Ade5gRnR/Akun+ZnuD4EpnHU6KMzn/fJc+PKSG4OleHzPhmevjKGZ4dgY4JJ0XRBi/Vxn0zrQ2H5qk+GF4bAUhJ2/H/MlVB8MwDFP8Lvb3aFDQAA";
    private static final Log log = LogFactory.getLog(ManageMatricesMenuUI.class);
    private static final long serialVersionUID = 1L;
    /**
     * Active data bindings.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    /**
     * stored dataBindings sources.
     */
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Bindings of the ui.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Tags used by the ui.
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    /**
     * Map kept alongside the binding state; nothing in this class reads or writes it.
     */
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * Stays false until completeSetup starts, so the addChildrenTo methods and the apply, process
     * and remove binding calls do nothing before then; once true, a second initialize call returns
     * at once.
     */
    private boolean allComponentsCreated;
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected ReefDbHelpBroker broker;
    protected JButton clearButton;
    /**
     * Field initializers run after the JPanel super constructor and before each constructor body,
     * so the handler exists when initialize calls beforeInit.
     */
    protected final ManageMatricesMenuUIHandler handler = createHandler();
    protected ExtendedComboBox<MatrixDTO> labelCombo;
    protected JLabel labelLabel;
    protected JPanel menuPanel;
    protected ManageMatricesMenuUIModel model;
    protected JButton searchButton;
    protected JPanel selectionButtonsPanel;
    protected Table selectionPanel;
    protected ExtendedComboBox<StatusDTO> statusCombo;
    protected JLabel statusLabel;
    /**
     * The panel itself, recorded in $objectMap under "$JPanel0" so it can be looked up like any
     * child.
     */
    private ManageMatricesMenuUI rootPanel = this;
    private JPanel labelPanel;
    private JPanel statusPanel;

    /**
     * Registers the parent UI before initialize, so the handler's beforeInit already sees it.
     */
    public ManageMatricesMenuUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }


    public ManageMatricesMenuUI(LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        initialize();
    }

    /**
     * The constructors that take a JAXXContext link it before initialize, so the model lookup in
     * createModel runs against it.
     */
    public ManageMatricesMenuUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ManageMatricesMenuUI() {
        super();
        initialize();
    }


    public ManageMatricesMenuUI(JAXXContext parentContext) {
        super();
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ManageMatricesMenuUI(boolean doubleBuffered) {
        super(doubleBuffered);
        initialize();
    }

    public ManageMatricesMenuUI(JAXXContext parentContext, boolean doubleBuffered) {
        super(doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ManageMatricesMenuUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    public ManageMatricesMenuUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }


    /**
     * Decodes the compressed descriptor on every call, so each call does the full decode again.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }

    /**
     * Installs the binding's model listener only once components exist and the id is registered,
     * then processes it once so the combo at once shows the current model value.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    /**
     * Redeclares the protected Component method as public so code outside the component can fire
     * property events; it only delegates.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }


    public JAXXBinding getDataBinding(String bindingId) {
        return $bindings.get(bindingId);
    }

    /**
     * Since $bindings is a TreeMap, the array comes back sorted by binding id.
     */
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * Guards against re-entry: while a binding is being processed, its id sits in $activeBindings,
     * so a nested call for the same id returns at once unless force is true. For example, a combo
     * change that loops back into this binding is cut off. The finally block clears the id even
     * when processing throws, so a failure does not block that binding for good.
     */
    public void processDataBinding(String binding, boolean force) {
        if (!force && $activeBindings.contains(binding)) {
            return;
        }
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated && $bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }
        } finally {
            $activeBindings.remove(binding);
        }
    }


    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }


    /**
     * put replaces any binding already registered under the same id, and the replaced binding's
     * listener is not removed here.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }


    /**
     * Detaches the model listener but keeps the binding in $bindings, so a later applyDataBinding
     * can attach it again.
     */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * A lookup without a name is the same as passing a null name to the delegate context.
     */
    public <T> T getContextValue(Class<T> clazz) {
        return delegateContext.getContextValue(clazz, null);
    }

    @Override
    public <T> T getContextValue(Class<T> clazz, String name) {
        return delegateContext.getContextValue(clazz, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return SwingUtil.getParentContainer(this, klass);
    }

    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }

    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    @Override
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return this.broker;
    }

    public JButton getClearButton() {
        return clearButton;
    }

    @Override
    public ManageMatricesMenuUIHandler getHandler() {
        return handler;
    }

    public ExtendedComboBox<MatrixDTO> getLabelCombo() {
        return labelCombo;
    }

    public JLabel getLabelLabel() {
        return labelLabel;
    }

    public JPanel getMenuPanel() {
        return menuPanel;
    }

    @Override
    public ManageMatricesMenuUIModel getModel() {
        return model;
    }

    public JButton getSearchButton() {
        return searchButton;
    }

    public JPanel getSelectionButtonsPanel() {
        return selectionButtonsPanel;
    }

    public Table getSelectionPanel() {
        return selectionPanel;
    }

    public ExtendedComboBox<StatusDTO> getStatusCombo() {
        return statusCombo;
    }

    public JLabel getStatusLabel() {
        return statusLabel;
    }


    /**
     * Attaches the help id to a component through the given broker, not the field, so any broker
     * can be used.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    /**
     * Relies on the broker set in createBroker; the call fails if broker is null.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JPanel get$JPanel1() {
        return labelPanel;
    }

    protected JPanel get$JPanel2() {
        return statusPanel;
    }

    /**
     * Order matters: under the PAGE_AXIS BoxLayout set in createMenuPanel, the selection grid sits
     * above the button row.
     */
    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) {
            return;
        }
        menuPanel.add(selectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    /**
     * The GridLayout(1, 0) of this panel puts both buttons in one row of equal cells, with clear
     * on the left and search on the right.
     */
    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    /**
     * Both sub-panels go in column 0, rows 0 and 1, with zero weights, BOTH fill and 3-pixel
     * insets, so the name field stacks over the status field.
     */
    protected void addChildrenToSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionPanel.add(labelPanel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        selectionPanel.add(statusPanel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * Uses a fixed help id root, the same for the whole panel.
     */
    protected void createBroker() {
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * The button gets no listener here; only the ClearAction class is stored as the
     * "applicationAction" client property.
     */
    protected void createClearButton() {
        $objectMap.put("clearButton", clearButton = new JButton());
        clearButton.setName("clearButton");
        clearButton.setText(t("reefdb.action.search.clear.label"));
        clearButton.setToolTipText(t("reefdb.action.search.clear.tip"));
        clearButton.putClientProperty("applicationAction", ClearAction.class);
    }

    protected ManageMatricesMenuUIHandler createHandler() {
        return new ManageMatricesMenuUIHandler();
    }

    /**
     * The property name "matrix" matches the model property the labelCombo binding listens to;
     * bean type and bean are set later in completeSetup.
     */
    protected void createLabelCombo() {
        $objectMap.put("labelCombo", labelCombo = new ExtendedComboBox(this));
        labelCombo.setName("labelCombo");
        labelCombo.setFilterable(true);
        labelCombo.setShowDecorator(false);
        labelCombo.setProperty("matrix");
        labelCombo.setShowReset(true);
    }

    protected void createLabelLabel() {
        $objectMap.put("labelLabel", labelLabel = new JLabel());
        labelLabel.setName("labelLabel");
        labelLabel.setText(t("reefdb.property.name"));
    }

    protected void createMenuPanel() {
        $objectMap.put("menuPanel", menuPanel = new JPanel());
        menuPanel.setName("menuPanel");
        menuPanel.setLayout(new BoxLayout(menuPanel, BoxLayout.PAGE_AXIS));
    }

    /**
     * The model comes only from the context, so it is null if no ManageMatricesMenuUIModel was set
     * there; the bindings check for null before using it.
     */
    protected void createModel() {
        $objectMap.put("model", model = getContextValue(ManageMatricesMenuUIModel.class));
    }

    protected void createSearchButton() {
        $objectMap.put("searchButton", searchButton = new JButton());
        searchButton.setName("searchButton");
        searchButton.setText(t("reefdb.action.search.label"));
        searchButton.setToolTipText(t("reefdb.action.search.tip"));
        searchButton.putClientProperty("applicationAction", SearchAction.class);
    }

    protected void createSelectionButtonsPanel() {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    protected void createSelectionPanel() {
        $objectMap.put("selectionPanel", selectionPanel = new Table());
        selectionPanel.setName("selectionPanel");
    }

    /**
     * Same set-up as labelCombo, but bound to the model's "status" property.
     */
    protected void createStatusCombo() {
        $objectMap.put("statusCombo", statusCombo = new ExtendedComboBox(this));
        statusCombo.setName("statusCombo");
        statusCombo.setFilterable(true);
        statusCombo.setShowDecorator(false);
        statusCombo.setProperty("status");
        statusCombo.setShowReset(true);
    }

    protected void createStatusLabel() {
        $objectMap.put("statusLabel", statusLabel = new JLabel());
        statusLabel.setName("statusLabel");
        statusLabel.setText(t("reefdb.property.status"));
    }

    /**
     * The flag is set first because each addChildrenTo method returns early while it is false.
     * Bindings are applied only after the tree is built, so each registered id attaches its
     * listener and pushes the current model value into its combo. Bean types and the model bean
     * are set on the combos after that.
     */
    private void completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        add(menuPanel);
        addChildrenToMenuPanel();
        addChildrenToSelectionPanel();
        labelPanel.add(labelLabel, BorderLayout.PAGE_START);
        labelPanel.add(labelCombo, BorderLayout.CENTER);
        statusPanel.add(statusLabel, BorderLayout.PAGE_START);
        statusPanel.add(statusCombo, BorderLayout.CENTER);
        addChildrenToSelectionButtonsPanel();
        // Runs applyDataBinding for each registered id, in sorted order since $bindings is a
        // TreeMap.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());

        labelCombo.setBeanType(MatrixDTO.class);
        statusCombo.setBeanType(StatusDTO.class);
        clearButton.setAlignmentX(0.5f);
        searchButton.setAlignmentX(0.5f);
        selectionPanel.setBorder(BorderFactory.createTitledBorder(t("reefdb.config.menu.title")));
        labelLabel.setLabelFor(labelCombo);
        labelCombo.setBean(model);
        statusLabel.setLabelFor(statusCombo);
        statusCombo.setBean(model);
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
    }

    /**
     * Creation order matters: the model comes first so the bindings and combos can reach it,
     * containers come before their children, and bindings are registered before completeSetup
     * applies them.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        handler.beforeInit(this);

        // Records the root under the same name that setName gives it below.
        $objectMap.put("$JPanel0", rootPanel);
        createModel();
        createBroker();
        createMenuPanel();
        createSelectionPanel();

        // BorderLayout keeps the label at PAGE_START above a combo that fills the center, as
        // completeSetup arranges.
        $objectMap.put("$JPanel1", labelPanel = new JPanel());
        labelPanel.setName("$JPanel1");
        labelPanel.setLayout(new BorderLayout());
        createLabelLabel();
        createLabelCombo();

        $objectMap.put("$JPanel2", statusPanel = new JPanel());
        statusPanel.setName("$JPanel2");
        statusPanel.setLayout(new BorderLayout());
        createStatusLabel();
        createStatusCombo();

        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();
        setName("$JPanel0");
        registerDefaultBindings();

        completeSetup();
        handler.afterInit(this);
    }

    /**
     * Registers two one-way bindings: each one listens to a single model property and copies its
     * value into a combo's selection. All three callbacks do nothing when the model is null.
     */
    private void registerDefaultBindings() {
        // Keeps labelCombo's selection equal to model.getMatrix(): applyDataBinding adds a
        // "matrix" listener and removeDataBinding removes it.
        registerDataBinding(new DefaultJAXXBinding(ManageMatricesMenuUI.this, "labelCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("matrix", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    labelCombo.setSelectedItem(model.getMatrix());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("matrix", this);
                }
            }
        });
        // Same pattern for statusCombo, driven by the model's "status" property and getStatus().
        registerDataBinding(new DefaultJAXXBinding(ManageMatricesMenuUI.this, "statusCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("status", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    statusCombo.setSelectedItem(model.getStatus());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("status", this);
                }
            }
        });
    }
}
