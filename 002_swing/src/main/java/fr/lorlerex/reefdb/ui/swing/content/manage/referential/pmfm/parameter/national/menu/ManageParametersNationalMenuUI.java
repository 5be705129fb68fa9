/*
 * Builds a filter panel for national parameters. It has four labelled combo boxes (code, name,
 * status and parameter group) in a titled grid, with a row of clear and search buttons below.
 * Every constructor ends in $initialize, which calls the handler's beforeInit, creates each
 * component in a fixed order and registers it in $objectMap under a string id. $completeSetup then
 * sets allComponentsCreated, assembles the component tree and configures the combos, before
 * handler.afterInit runs. The model is read from the JAXX context rather than built, so that
 * context must hold it before initialisation. The binding methods share the $bindings map and the
 * allComponentsCreated flag.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.parameter.national.menu;

import fr.lorlerex.reefdb.dto.referential.StatusDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.ParameterGroupDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUIUtil;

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
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.editor.bean.BeanFilterableComboBox;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ManageParametersNationalMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ManageParametersNationalMenuUIModel, ManageParametersNationalMenuUIHandler>, JAXXObject {


    /** Logger */
    private static final Log log =
        LogFactory.getLog(ManageParametersNationalMenuUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings currently being processed; processDataBinding checks this list to stop a
     * binding from re-entering itself while it is already running.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

    /**
     * Binding objects keyed by id; being a TreeMap, getDataBindings returns them sorted by id, and
     * registering an existing id replaces the earlier binding.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Every component created during initialisation, plus the model, the broker and this panel,
     * keyed by string id; getObjectById reads from here.
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

    /**
     * Stays false until $completeSetup starts; it makes $initialize run only once and keeps the
     * addChildrenTo methods and binding calls inert until every component exists.
     */
    private boolean allComponentsCreated;

    /**
     * Local context behind all getContextValue, setContextValue and removeContextValue calls;
     * createModel reads the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();

    protected JPanel boxPanel;

    protected ReefDbHelpBroker broker;

    protected JButton clearBouton;

    protected BeanFilterableComboBox<ParameterDTO> codeCombo;

    protected JLabel codeLabel;

    protected BeanFilterableComboBox<StatusDTO> etatCombo;

    protected JLabel etatLabel;

    /**
     * Created by a field initialiser, so the handler exists before any constructor body runs and
     * $initialize can call beforeInit on it first.
     */
    protected final ManageParametersNationalMenuUIHandler handler = createHandler();

    protected BeanFilterableComboBox<ParameterDTO> libelleCombo;

    protected JLabel libelleLabel;

    protected Table menuPanel;

    protected ManageParametersNationalMenuUIModel model;

    protected BeanFilterableComboBox<ParameterGroupDTO> parameterGroupCombo;

    protected JLabel parameterGroupLabel;

    protected JButton searchBouton;

    protected JPanel selectionButtonsPanel;

    /**
     * Alias of this panel, registered in $objectMap as "$JPanel0".
     */
    private ManageParametersNationalMenuUI rootPanel = this;

    /**
     * Holder panels (code, name, status, group) each use a BorderLayout with the label above the
     * combo; they are registered as "$JPanel1" to "$JPanel4" and have no public getters.
     */
    private JPanel codePanel;

    private JPanel libellePanel;

    private JPanel etatPanel;

    private JPanel parameterGroupPanel;
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1Wz28bRRSeuHEa2y2F/FIKoaQBSqvSNW0pQgoqjROFJnKgSoIU4QPM7o6TKeOd7exss5FVxJ/ACa7lzgWJG6eKA2cOXBD/AkIcuKK+mV3veuOJ7cgSljz2znvve997M/PN/vAXKgYCXX6Io8gSoSdpi1ibK3t7n9gPiSPXSOAI6ksuUPwZK6BCA1XcdD6Q6PVGXYVXk/DqKm/53CNeV/RyHZUDecRIcECIlOjVfIQTBNWd1Lwc+aHooKakTKhP//m78I379fcFhCIf2M1AKYuDorJKxuuoQF2JpiDTY1xl2NsHGoJ6+8D3vJpbZTgIPsYt8gh9hc7W0YSPBYBJtDR8yRpDx0e+RJNvbD7AHmHvSPSoKSzaFKRFhCUIabq2FVIrOIT8lsM9CXBWC3t4n4C5SVRiipnlt5otC3gAKwmRHpaUezDfIl5obWn/Bx0rcI+tW2D8dMP3NZEJiYot7hIm0eP/ncOWSpwRmbAF/5IIia73YbINz2v2fYirae8sfNLmke4nrKJasCiJiJusnEqpb0mxS5znc7skjtnFNtMLPZXBJ6t1Uz3PqGE2g3Ogkjq2e3PrSeU1n3eGXWJzie4YchOXwp6xbII9qwbDOmXQOkVIB9V4lMfrELtlIHaOUcjPSEpjQQ2LPXaNrOZey9s72LdNRROJZR74St6YR73Sg/quAXU63UofCR76efy3T3LLZ8rcZgPCQLtgz9VCKbkXpHthJr+6FYcRLGo8BCdAz61hHKocb2WNC8DdOYgD1Nx7iV2gV3JrCnpmZXqWCc5YAxVFCNOwARu9ErgNplj85o+JnwLU1v/mpn//+c+f1rsVb9bo2iXYoES+4D6cMqpSX4jlLpSUVbewv9xApbhjWs0XDMR2EjOQg3wvqXBLhVv3cXAAEMWzfzz7Ze6L386gwjoqM47ddaz8N1BJHgjoAmdu5H94TzM6dzgJ44vwPSPRebAdrhGHCwz+oEtNzAJoWbmZHgCJxqUI4aekfLdJoC4QPRVBpxYMnUrp2qVf/53e+fFep1tjwP7iie5Zx4qfoQnqMeoRfUMk4m+8ESp+QEKXZyJvkn0Ewj9nPtaJlN3VY62nRWNKIblwlUKutGv6X9zbI8sRBEuySyUjbmy5Kq8uJdoJ4t2k+7EgS+WydO3akyhUWTZ1J9S/OupWRX8AlwIcYqaO5rpaqUo7lbQnaj1IBMsyk2RPthtwBB9j1lQ8T5f1hXa3ePVJ7MESmRLnxPG0Faf6liWeO544AJ8wMNacaufp8s62DbqXMbhxnMGxyzkfbCJmkt9BFMfT/ItJfqwl14o10tLSarH4eizHtg31RgEKGB/hqc+x7zPq6LeDFe0AVNqrKjB+BBA4Q1BpRXLOdqm/qxNe6pNQUmOF3Uo/fGUvGxOZahpvUs89oaSZ9o4O7FvTvDHVCdXk7qFB5SgFYfgIfOH0fOBiiRdtIAuX3N0e7DE1Tg9EVNPfquE7M8LFIThNqled3SOf9MG5NDKTy0MhPO2D8ObIHN4amcP1kTncGJnDzZE53B5iV5Qxo/se3Ehyrw/SnaG4POuD8D4gPAeg3N1y+w4AAA==";

    /**
     * Links the parent UI before $initialize, so the link is already in place when
     * handler.beforeInit and createModel run.
     */
    public ManageParametersNationalMenuUI(ReefDbUI parentUI) {
        ReefDbUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * Builds without any parent context, so createModel can only find a model placed in this
     * panel's own delegate context.
     */
    public ManageParametersNationalMenuUI() {
        super();
        $initialize();
    }

    /**
     * Initialises the context from parentContext before building, which is how a caller supplies
     * the model that createModel looks up.
     */
    public ManageParametersNationalMenuUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * The remaining constructors only forward double-buffering and layout settings to JPanel;
     * those that take a parent context set it up before $initialize, as above.
     */
    public ManageParametersNationalMenuUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public ManageParametersNationalMenuUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ManageParametersNationalMenuUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    public ManageParametersNationalMenuUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public ManageParametersNationalMenuUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    public ManageParametersNationalMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the compressed descriptor string on every call; the result is not cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Applies the binding only once components exist and the id is registered. It then always
     * calls processDataBinding, which runs its own guards again.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }
    /**
     * Widens the protected Component method to public, so objects outside the panel, such as
     * bindings, can fire property changes on it.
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

    @Override
    public JAXXBinding[] getDataBindings() {
        // Returns a new array on each call, in the TreeMap's id order.
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    /**
     * Unless forced, an id already in $activeBindings returns at once. For example, if processing
     * "x" triggers processDataBinding("x") again, the inner call does nothing. The finally block
     * removes the id even when processing throws, so a failed binding is not left blocked. A
     * forced call adds the id a second time, and remove takes out only one occurrence.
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
     * Keyed by binding.getId(), so two bindings with the same id cannot coexist.
     */
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Only asks the binding to detach; the entry stays in $bindings, so getDataBinding still
     * returns it afterwards.
     */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * The single-argument context methods use a null name, matching values stored with
     * setContextValue(context) without a name.
     */
    public <T> T getContextValue(Class<T> type) {
        return delegateContext.getContextValue(type, null);
    }
    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }
    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        // Walks up the Swing hierarchy from this panel, or from o in the overload, via SwingUtil.
        return SwingUtil.getParentContainer(this, klass);
    }
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return SwingUtil.getParentContainer(o, klass);
    }
    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }
    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }
    public <T> void setContextValue(T context) {
        delegateContext.setContextValue(context, null);
    }
    @Override
    public <T> void setContextValue(T context, String name) {
        delegateContext.setContextValue(context, name);
    }
    public JPanel getBoxPanel() {
        return boxPanel;
    }
    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }
    public JButton getClearBouton() {
        return clearBouton;
    }
    public BeanFilterableComboBox<ParameterDTO> getCodeCombo() {
        return codeCombo;
    }
    public JLabel getCodeLabel() {
        return codeLabel;
    }
    public BeanFilterableComboBox<StatusDTO> getEtatCombo() {
        return etatCombo;
    }
    public JLabel getEtatLabel() {
        return etatLabel;
    }
    @Override
    public ManageParametersNationalMenuUIHandler getHandler() {
        return handler;
    }
    public BeanFilterableComboBox<ParameterDTO> getLibelleCombo() {
        return libelleCombo;
    }
    public JLabel getLibelleLabel() {
        return libelleLabel;
    }
    public Table getMenuPanel() {
        return menuPanel;
    }
    @Override
    public ManageParametersNationalMenuUIModel getModel() {
        return model;
    }
    public BeanFilterableComboBox<ParameterGroupDTO> getParameterGroupCombo() {
        return parameterGroupCombo;
    }
    public JLabel getParameterGroupLabel() {
        return parameterGroupLabel;
    }
    public JButton getSearchBouton() {
        return searchBouton;
    }
    public JPanel getSelectionButtonsPanel() {
        return selectionButtonsPanel;
    }

    /**
     * Advanced method to install on the given {@code component} the given {@code helpId}
     * using the given {@code broker}.
     *
     * @param broker    the broker containing model and content to use
     * @param component component to decorate
     * @param helpId    id of component in model
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
        // Delegates to the broker, which attaches help id helpId to the component.
        broker.installUI(component, helpId);
    }

    /**
     * Show the help for the given {@code helpId}.
     *
     * @param helpId help id
     */
    public void showHelp(String helpId) {
        // Uses the broker from createBroker; calling this before $initialize has created it would
        // fail on a null broker.
        getBroker().showHelp(this, helpId);
    }

    protected JPanel getCodePanel() {
        return codePanel;
    }

    protected JPanel getLibellePanel() {
        return libellePanel;
    }

    protected JPanel getEtatPanel() {
        return etatPanel;
    }

    protected JPanel getParameterGroupPanel() {
        return parameterGroupPanel;
    }

    /**
     * boxPanel stacks children along the page axis, so the filter table sits above the button row;
     * the call does nothing before allComponentsCreated is set.
     */
    protected void addChildrenToBoxPanel() {
        if (allComponentsCreated) {
            boxPanel.add(menuPanel);
            boxPanel.add(selectionButtonsPanel);
        }
    }

    protected void addChildrenToMenuPanel() {
        if (allComponentsCreated) {
            // Places the four holder panels in column 0, rows 0 to 3, each filling its cell, with
            // 3-pixel insets and zero weights.
            menuPanel.add(codePanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
            menuPanel.add(libellePanel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
            menuPanel.add(etatPanel, new GridBagConstraints(0, 2, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
            menuPanel.add(parameterGroupPanel, new GridBagConstraints(0, 3, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        }
    }

    protected void addChildrenToSelectionButtonsPanel() {
        if (allComponentsCreated) {
            // Adding order fixes the visual order: clear on the left, search on the right.
            selectionButtonsPanel.add(clearBouton);
            selectionButtonsPanel.add(searchBouton);
        }
    }

    protected void createBoxPanel() {
        // Each create method assigns the field and registers it in $objectMap in one expression,
        // so the field and the map entry always refer to the same component.
        $objectMap.put("boxPanel", boxPanel = new JPanel());
        boxPanel.setName("boxPanel");
        boxPanel.setLayout(new BoxLayout(boxPanel, BoxLayout.PAGE_AXIS));
    }

    protected void createBroker() {
        // The broker is built from the help key "reefdb.home.help"; showHelp and help registration
        // depend on it.
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    protected void createClearBouton() {
        $objectMap.put("clearBouton", clearBouton = new JButton());

        clearBouton.setName("clearBouton");
        clearBouton.setText(I18n.t("reefdb.action.search.clear.label"));
        clearBouton.setToolTipText(I18n.t("reefdb.action.search.clear.tip"));
        // The click behaviour is not an ActionListener; the ClearAction class is stored under the
        // "applicationAction" client property for whatever code reads that key.
        clearBouton.putClientProperty("applicationAction", ClearAction.class);
    }

    protected void createCodeCombo() {
        // The combo receives this panel as its JAXX context; its bean type is set later in
        // $completeSetup, after all components exist.
        $objectMap.put("codeCombo", codeCombo = new BeanFilterableComboBox(ManageParametersNationalMenuUI.this));

        codeCombo.setName("codeCombo");
        // All four combos share these settings: no decorator, filtering on typed text, and a
        // visible reset control.
        codeCombo.setShowDecorator(false);
        codeCombo.setFilterable(true);
        codeCombo.setShowReset(true);
    }

    protected void createCodeLabel() {
        $objectMap.put("codeLabel", codeLabel = new JLabel());

        codeLabel.setName("codeLabel");
        codeLabel.setText(I18n.t("reefdb.property.code"));
    }

    protected void createEtatCombo() {
        $objectMap.put("etatCombo", etatCombo = new BeanFilterableComboBox(ManageParametersNationalMenuUI.this));

        etatCombo.setName("etatCombo");
        etatCombo.setShowDecorator(false);
        etatCombo.setFilterable(true);
        etatCombo.setShowReset(true);
    }

    protected void createEtatLabel() {
        $objectMap.put("etatLabel", etatLabel = new JLabel());

        etatLabel.setName("etatLabel");
        etatLabel.setText(I18n.t("reefdb.property.status"));
    }

    protected ManageParametersNationalMenuUIHandler createHandler() {
        return new ManageParametersNationalMenuUIHandler();
    }

    protected void createLibelleCombo() {
        $objectMap.put("libelleCombo", libelleCombo = new BeanFilterableComboBox(ManageParametersNationalMenuUI.this));

        libelleCombo.setName("libelleCombo");
        libelleCombo.setShowDecorator(false);
        libelleCombo.setFilterable(true);
        libelleCombo.setShowReset(true);
    }

    protected void createLibelleLabel() {
        $objectMap.put("libelleLabel", libelleLabel = new JLabel());

        libelleLabel.setName("libelleLabel");
        libelleLabel.setText(I18n.t("reefdb.property.name"));
    }

    protected void createMenuPanel() {
        $objectMap.put("menuPanel", menuPanel = new Table());
        menuPanel.setName("menuPanel");
    }

    protected void createModel() {
        // The model is looked up, not constructed, so its lifetime belongs to whoever put it into
        // the context; nothing here checks whether one was found.
        $objectMap.put("model", model = getContextValue(ManageParametersNationalMenuUIModel.class));
    }

    protected void createParameterGroupCombo() {
        $objectMap.put("parameterGroupCombo", parameterGroupCombo = new BeanFilterableComboBox(ManageParametersNationalMenuUI.this));

        parameterGroupCombo.setName("parameterGroupCombo");
        parameterGroupCombo.setShowDecorator(false);
        parameterGroupCombo.setFilterable(true);
        parameterGroupCombo.setShowReset(true);
    }

    protected void createParameterGroupLabel() {
        $objectMap.put("parameterGroupLabel", parameterGroupLabel = new JLabel());

        parameterGroupLabel.setName("parameterGroupLabel");
        parameterGroupLabel.setText(I18n.t("reefdb.property.pmfm.parameter.parameterGroup"));
    }

    protected void createSearchBouton() {
        $objectMap.put("searchBouton", searchBouton = new JButton());

        searchBouton.setName("searchBouton");
        searchBouton.setText(I18n.t("reefdb.action.search.label"));
        searchBouton.setToolTipText(I18n.t("reefdb.action.search.tip"));
        // Like clearBouton, search behaviour comes from the SearchAction class stored as a client
        // property.
        searchBouton.putClientProperty("applicationAction", SearchAction.class);
    }

    protected void createSelectionButtonsPanel() {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());

        selectionButtonsPanel.setName("selectionButtonsPanel");
        // One row with an unbounded number of columns, so the two buttons split the width equally.
        selectionButtonsPanel.setLayout(new GridLayout(1, 0));
    }

    private void $completeSetup() {
        // Set before any assembly, because every addChildrenTo method returns without doing
        // anything while this flag is false.
        allComponentsCreated = true;

        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // boxPanel is the only direct child of this panel; the filter table and the button row sit
        // inside it.
        add(boxPanel);
        addChildrenToBoxPanel();
        addChildrenToMenuPanel();
        codePanel.add(codeLabel, BorderLayout.PAGE_START);
        codePanel.add(codeCombo, BorderLayout.CENTER);
        libellePanel.add(libelleLabel, BorderLayout.PAGE_START);
        libellePanel.add(libelleCombo, BorderLayout.CENTER);
        etatPanel.add(etatLabel, BorderLayout.PAGE_START);
        etatPanel.add(etatCombo, BorderLayout.CENTER);
        parameterGroupPanel.add(parameterGroupLabel, BorderLayout.PAGE_START);
        parameterGroupPanel.add(parameterGroupCombo, BorderLayout.CENTER);
        addChildrenToSelectionButtonsPanel();
        // Bean types are set only after every component exists, telling each combo which DTO class
        // it lists.
        codeCombo.setBeanType(ParameterDTO.class);
        libelleCombo.setBeanType(ParameterDTO.class);
        etatCombo.setBeanType(StatusDTO.class);
        parameterGroupCombo.setBeanType(ParameterGroupDTO.class);
        clearBouton.setAlignmentX(0.5f);
        searchBouton.setAlignmentX(0.5f);
        // The filter table gets a titled border whose text comes from the i18n bundle.
        menuPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title")));
        // setLabelFor ties each label to its combo, so label mnemonics and accessibility focus the
        // right field.
        codeLabel.setLabelFor(codeCombo);
        libelleLabel.setLabelFor(libelleCombo);
        etatLabel.setLabelFor(etatCombo);
        parameterGroupLabel.setLabelFor(parameterGroupCombo);
        // Icons come from SwingUtil's action icon set, named "reset" and "find".
        clearBouton.setIcon(SwingUtil.createActionIcon("reset"));
        searchBouton.setIcon(SwingUtil.createActionIcon("find"));
    }
    private void $initialize() {
        // A second call returns immediately, so components are never created twice even if
        // $initialize is reached again.
        if (allComponentsCreated) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // beforeInit runs before any component exists and afterInit after the whole tree is
        // assembled, so the handler sees the panel in both states.
        handler.beforeInit(this);

        // The root is registered before anything else, making the panel itself reachable through
        // getObjectById("$JPanel0").
        $objectMap.put("$JPanel0", this.rootPanel);
        createModel();
        createBroker();
        createBoxPanel();
        createMenuPanel();
        // Each holder panel is created just before its label and combo; its component name matches
        // its $objectMap id.
        $objectMap.put("$JPanel1", codePanel = new JPanel());
        codePanel.setName("$JPanel1");
        codePanel.setLayout(new BorderLayout());
        createCodeLabel();
        createCodeCombo();
        $objectMap.put("$JPanel2", libellePanel = new JPanel());
        libellePanel.setName("$JPanel2");
        libellePanel.setLayout(new BorderLayout());
        createLibelleLabel();
        createLibelleCombo();
        $objectMap.put("$JPanel3", etatPanel = new JPanel());
        etatPanel.setName("$JPanel3");
        etatPanel.setLayout(new BorderLayout());
        createEtatLabel();
        createEtatCombo();
        $objectMap.put("$JPanel4", parameterGroupPanel = new JPanel());
        parameterGroupPanel.setName("$JPanel4");
        parameterGroupPanel.setLayout(new BorderLayout());
        createParameterGroupLabel();
        createParameterGroupCombo();
        createSelectionButtonsPanel();
        createClearBouton();
        createSearchBouton();
        // The root panel is given its name only after every child has been created.
        this.setName("$JPanel0");
        // Assembly must follow creation: $completeSetup dereferences every component field and
        // would fail on any that were not yet created.
        $completeSetup();

        // The handler's last hook runs after assembly, once the combos have their bean types and
        // the buttons their icons.
        handler.afterInit(this);
    }
}
