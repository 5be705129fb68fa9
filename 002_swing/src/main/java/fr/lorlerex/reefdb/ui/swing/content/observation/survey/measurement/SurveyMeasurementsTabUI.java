/*
 * Builds a Swing tab whose left side holds a selection menu (a taxon group combo, a taxon combo,
 * clear and search buttons, and a picture) and whose main area stacks an ungrouped and a grouped
 * measurement table. Every constructor ends in $initialize, which calls the handler's beforeInit,
 * creates each component through its create method, records each under its id in $objectMap,
 * registers two data bindings and runs $completeSetup before the handler's afterInit.
 * $completeSetup assembles the component tree, applies the bindings, attaches the model to the
 * combos and validator, and installs the validation UI. The model is read from the JAXX context
 * rather than built here, so a context holding it must exist before construction. The two buttons
 * call the handler's clearSearch and doSearch, and the bindings tie each combo's selected item to
 * the model's taxonGroup or taxon property.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.grouped.SurveyMeasurementsGroupedTableUI;
import fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.ungrouped.SurveyMeasurementsUngroupedTableUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

public class SurveyMeasurementsTabUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<SurveyMeasurementsTabUIModel, SurveyMeasurementsTabUIHandler>, JAXXObject, JAXXValidator {

    /**
     * Binding ids; each matches the id of one binding registered in $registerDefaultBindings, so
     * it can be passed to applyDataBinding, processDataBinding or removeDataBinding.
     */
    public static final String BINDING_SELECTION_GROUPE_TAXON_COMBO_SELECTED_ITEM = "selectionGroupeTaxonCombo.selectedItem";
    public static final String BINDING_SELECTION_TAXON_COMBO_SELECTED_ITEM = "selectionTaxonCombo.selectedItem";
    /**
     * Compressed object descriptor, decoded by $getJAXXObjectDescriptor on every call; its content
     * is opaque here.
     */
    private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVXTU8bRxgeHAwYSEqgkJCvEkIraKoxqIrUKv0IJJA4MgRhUyVFKh17x2bJenczOwtGFlV/Qn9Ce++lUm/ppeqhpx56yKWqeu2pqnroter7zq53vWZZTN0gMZiZ9+OZ531nnvHXf5C0I8j1XVavU+GaUq9x+nDx8eNHpV1elve4Uxa6LS1BvJ+eFEltkSEtmHckubGVR/es7569a9Vsy+Rmi/ftPBl05IHBnR3OpSRXox5lx8kWguXbddsVzagBqLioX/71Z+oL7fOvUoTUbUD3Kmxl6iSvcCe9eZLSNUlGIdMeyxrMrAIMoZtVwHsW5+4azHHWWI0/I5+R/jzps5mAYJJMd75lFUP5121JBmYerjOTG/OSPKkIqlcEr3FBBecVrURdnTr7kJ+WLVNCOGqVHC72mNQtkzqu2OMHtMYZfAIvWC6oqdVwximy0mbOtlXCPknSNUvjhiSfvLRcq5ggTNhXEtZTLiS5mZBxA/6/V3oAfkvKOnTP7DFD1xjwBxEilQwW/BgFHD9qToYRmgQvQF2xhHXf3ptFo0yYDbbhBvMXcBgPFkdxscANOAbAiLKS5GIEkxcZaDBUg1wMfCedpt99Ybk2L7K6HyJIdCnZOM9KmC+6BTWJXleTnaEdS5Yk77eU4JnLNKFX+dutdfeblpY4M+lyHbpA45pyXrLq0TxjQZ7EvbSZBYCv4/D6cWYqJS7NRM3GA7MlV0rLdKJpQ76HygZnwjOC6BHSvFk0vBnYDztgXt4Jl7LR9YzBKzJXY1Uuya2ERnalblAd7egSKz+tQglMLQAZ9lL/jGqSefz3SrQHz7lmVVVOUyaSmN0f1SBkzKHdjKTbzCGMWyExUSy73WM5Hsn9OByCXI4cMZAGGkpDeHf3bJG0cGEazuTWUTXZgCVPRy626QgGVKv/TIy9eP7rtytN8ZiE3OOxpi3aB5e6LSwbLjgdU7/iKQe2QXaV2be3SMZrWSWMV2KAFfxlAAf5zqO710UPmLMDIdL9v3z/w8SnP58hqRUyaFhMW2FonyMZuSOABcvQ6vaHdxSi4f0BGEfgt1eSwYpuSC68wvVK4cKfs2C/f4+XLeFdqekKMxyYz+D8BndQi33TXrwEoFMbSjEO60DdlRjqAvylzI9/jxW+udOkrwe2M3mseUhh+mPSp5uGbnKlvr6wxqrtkO1wV7NCAY2TVAKiOtJ+d/lysKTGlSNspVCnLKGhTt1pLKlPHs0HtCw4k7yoS4Nr3sqsnJ32mx+uzBq2efNamp6bOwTmt2088sUDG3h8reGp22aOFpbzy3eLuUdr2+uLa8v57eKT9WUgFjGtK8bw0waJlRr75C0MGHi7rmBdLzeOlYFDrDCvQ6Ev+ZvwG/iASjRS9nGgjpelk7ClgRKmPHN4SZAB1/R6U128GJRrOclrklzwuo3CPVsMwMwipwNNlBArxCnJeS9w0bKMom7nFt6B+BPR6oTZRrDNF1sExO/2jrerGDxdKcYbMdoWFmE8tghxgOKk9P9jfrSN+XbS0wrXS+Q77glw0vbOtG0vLZpXmOJ2ysflmVBP46l6GlDDe08NSW8jReVwLcFB6rGnovWlcVq4vRXd1I4cx2jyWJwzsaatKnsM2sg75yS4PaBn28Ez23+AzjfC2y/xpSFReKbnYu+3tjfOfwJCk4F0AmP4lCDSuvcCfLehvmxsokx78oD1nJ3OqvWsbVhmlbvCobt2dXoOj5R6Os7Gowjflh1A6DPYgQXVI+feAzLYVAk6CKB8cCRwD46DJ0bE6ec4fBcfYaLrCJNdR7jWAS8D+FpBwU2Ic6NrJG90FOGnhAhvdo3hrQ7YGISzUjXxHDxOiEQ7wvJbQoSFDrD06mXvK1VXVfm9a06TInTGRFIEZOJf3WdvuDwTAAA=";

    private static final Log log = LogFactory.getLog(SurveyMeasurementsTabUI.class);
    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings currently being processed; processDataBinding checks this list to stop a
     * binding from re-entering itself.
     */
    protected List<Object> $activeBindings = new ArrayList<>();
    protected Map<String, Object> $bindingSources = new HashMap<>();
    /**
     * Sorted by binding id, so getDataBindings returns bindings in id order, and applying all
     * bindings walks them in that same order.
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
    /**
     * Maps each component id to its instance; getObjectById and getValidator read from it, and the
     * root panel is stored as "$JPanel0".
     */
    protected Map<String, Object> $objectMap = new HashMap<>();
    protected Map<?, ?> $previousValues = new HashMap<>();
    /**
     * False until $completeSetup starts; while false, the addChildrenTo methods and the binding
     * methods do nothing, and once true, $initialize refuses to run again.
     */
    private boolean allComponentsCreated;
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected ReefDbHelpBroker broker;
    protected javax.swing.JButton clearButton;
    @ValidatorField(validatorId = "validator", propertyName = "groupedTableUIModel", editorName = "groupedTable")
    protected SurveyMeasurementsGroupedTableUI groupedTable;
    /**
     * A field initializer, so it runs before any constructor body and the handler exists when
     * $initialize calls beforeInit; an override of createHandler in a subclass runs before that
     * subclass's own fields are set.
     */
    protected final SurveyMeasurementsTabUIHandler handler = createHandler();
    protected BackgroundPanel leftImage;
    protected JPanel menuPanel;
    protected Table menuSelectionPanel;
    protected SurveyMeasurementsTabUIModel model;
    protected javax.swing.JButton searchButton;
    protected JPanel selectionButtonsPanel;
    protected ExtendedComboBox<TaxonGroupDTO> selectionGroupeTaxonCombo;
    protected javax.swing.JLabel selectionGroupeTaxonLabel;
    protected JPanel selectionGroupeTaxonPanel;
    protected ExtendedComboBox<TaxonDTO> selectionTaxonCombo;
    protected javax.swing.JLabel selectionTaxonLabel;
    protected JPanel selectionTaxonPanel;
    @ValidatorField(validatorId = "validator", propertyName = "ungroupedTableUIModel", editorName = "ungroupedTable")
    protected SurveyMeasurementsUngroupedTableUI ungroupedTable;
    /**
     * Checks the model; after $completeSetup it is registered under the id "validator" in
     * validatorIds, which lets getValidator("validator") return it.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<SurveyMeasurementsTabUIModel> validator;
    /**
     * Replaced in $completeSetup by the list SwingValidatorUtil detects; until then it is empty,
     * so getValidator returns null for every id.
     */
    protected List<String> validatorIds = new ArrayList<>();
    private SurveyMeasurementsTabUI rootPanel = this;
    private JPanel $JPanel1;
    private Table $Table0;

    /**
     * Sets the parent UI before building; unlike the context constructors, it does not copy a
     * parent JAXX context into delegateContext.
     */
    public SurveyMeasurementsTabUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        $initialize();
    }

    /**
     * The layout passed in is overwritten by the BorderLayout that $initialize sets; the same
     * holds for every constructor that takes a LayoutManager.
     */
    public SurveyMeasurementsTabUI(LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        $initialize();
    }

    /**
     * Copies the parent context before $initialize so createModel can find the model in it.
     */
    public SurveyMeasurementsTabUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
        super(layout, isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SurveyMeasurementsTabUI() {
        super();
        $initialize();
    }

    public SurveyMeasurementsTabUI(JAXXContext context) {
        JAXXUtil.initContext(this, context);
        $initialize();
    }

    public SurveyMeasurementsTabUI(boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        $initialize();
    }

    public SurveyMeasurementsTabUI(JAXXContext parentContext, boolean isDoubleBuffered) {
        super(isDoubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    public SurveyMeasurementsTabUI(LayoutManager layout) {
        super(layout);
        $initialize();
    }

    public SurveyMeasurementsTabUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        $initialize();
    }

    /**
     * Decodes the descriptor string afresh on each call; nothing is cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }

    /**
     * Registers the binding's listener only after setup and only for a known id, then always
     * pushes the current value. For example, "selectionTaxonCombo.selectedItem" adds a listener on
     * the model's "taxon" property and then sets the combo to model.getTaxon().
     */
    @Override
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && $bindings.containsKey(binding)) {
            JAXXBinding b = getDataBinding(binding);
            b.applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(final String propertyName, final Object oldValue, final Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    @Override
    public Map<String, Object> get$objectMap() {
        return $objectMap;
    }

    @Override
    public JAXXBinding getDataBinding(String binding) {
        return $bindings.get(binding);
    }

    @Override
    public JAXXBinding[] getDataBindings() {
        return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
    }

    @Override
    public Object getObjectById(String id) {
        return $objectMap.get(id);
    }

    @Override
    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * Re-entrancy guard: if the same id is already being processed and this is not a reverse call,
     * the call returns at once. Setting a combo can raise events that reprocess the same binding,
     * and this check breaks that cycle. A reverse call adds a second entry, and each call removes
     * just one entry in finally, so the early return for an unknown id still cleans up.
     */
    @Override
    public void processDataBinding(String binding, boolean reverse) {
        if (!reverse && $activeBindings.contains(binding)) {
            return;
        }
        $activeBindings.add(binding);
        try {
            if (allComponentsCreated) {
                if (!$bindings.containsKey(binding)) {
                    return;
                }
                JAXXBinding b = getDataBinding(binding);
                b.processDataBinding();
            }
        } finally {
            $activeBindings.remove(binding);
        }
    }

    @Override
    public void registerDataBinding(JAXXBinding binding) {
        $bindings.put(binding.getId(), binding);
    }

    /**
     * Before setup this is a no-op, and an unknown id is ignored; otherwise the binding detaches
     * its listener from the model.
     */
    @Override
    public void removeDataBinding(String binding) {
        if (allComponentsCreated) {
            if (!$bindings.containsKey(binding)) {
                return;
            }
            JAXXBinding b = getDataBinding(binding);
            b.removeDataBinding();
        }
    }

    /**
     * Reads from this panel's own delegateContext with no name; the cast is unchecked, so a wrong
     * type only fails where the caller uses the value.
     */
    @Override
    public <T> T getContextValue(Class<T> type) {
        return (T) delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(java.lang.Class<T> type, java.lang.String name) {
        return (T) delegateContext.getContextValue(type, name);
    }

    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    @Override
    public <O extends Container> O getParentContainer(Class<O> klass) {
        return (O) SwingUtil.getParentContainer(this, klass);
    }

    @Override
    public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
        return (O) SwingUtil.getParentContainer(o, klass);
    }

    @Override
    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(java.lang.Class<T> type, java.lang.String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T value) {
        delegateContext.setContextValue(value, null);
    }

    @Override
    public <T> void setContextValue(T value, java.lang.String name) {
        delegateContext.setContextValue(value, name);
    }

    /**
     * Returns a validator only for ids found by detection in $completeSetup; any other id, or any
     * call made before setup, yields null.
     */
    @Override
    public SwingValidator<?> getValidator(String id) {
        return validatorIds.contains(id) ?
                (SwingValidator<?>) getObjectById(id) :
                null;
    }

    @Override
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    @Override
    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }

    /**
     * Called through the listener built in createClearButton, which looks this method up by its
     * name string, so renaming it breaks the button at run time, not at compile time.
     */
    public void doActionPerformed__on__clearButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.clearSearch();
    }

    /**
     * Found by name in the same way from createSearchButton; it starts the handler's search.
     */
    public void doActionPerformed__on__searchButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.doSearch();
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public javax.swing.JButton getClearButton() {
        return clearButton;
    }

    public SurveyMeasurementsGroupedTableUI getGroupedTable() {
        return groupedTable;
    }

    public SurveyMeasurementsTabUIHandler getHandler() {
        return handler;
    }

    public BackgroundPanel getLeftImage() {
        return leftImage;
    }

    public JPanel getMenuPanel() {
        return menuPanel;
    }

    public Table getMenuSelectionPanel() {
        return menuSelectionPanel;
    }

    @Override
    public SurveyMeasurementsTabUIModel getModel() {
        return model;
    }

    public javax.swing.JButton getSearchButton() {
        return searchButton;
    }

    public JPanel getSelectionButtonsPanel() {
        return selectionButtonsPanel;
    }

    public ExtendedComboBox<TaxonGroupDTO> getSelectionGroupeTaxonCombo() {
        return selectionGroupeTaxonCombo;
    }

    public javax.swing.JLabel getSelectionGroupeTaxonLabel() {
        return selectionGroupeTaxonLabel;
    }

    public JPanel getSelectionGroupeTaxonPanel() {
        return selectionGroupeTaxonPanel;
    }

    public ExtendedComboBox<TaxonDTO> getSelectionTaxonCombo() {
        return selectionTaxonCombo;
    }

    public javax.swing.JLabel getSelectionTaxonLabel() {
        return selectionTaxonLabel;
    }

    public JPanel getSelectionTaxonPanel() {
        return selectionTaxonPanel;
    }

    public SurveyMeasurementsUngroupedTableUI getUngroupedTable() {
        return ungroupedTable;
    }

    public SwingValidator<SurveyMeasurementsTabUIModel> getValidator() {
        return validator;
    }

    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
        broker.installUI(c, helpId);
    }

    /**
     * Uses the broker made in createBroker, which $initialize always creates before any component.
     */
    public void showHelp(String id) {
        getBroker().showHelp(this, id);
    }

    /**
     * Like every addChildrenTo method, it returns without adding anything until
     * allComponentsCreated is set, and $completeSetup calls it once in a fixed order. The label
     * sits above the combo in a BorderLayout.
     */
    protected void addChildrenToSelectionGroupeTaxonPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionGroupeTaxonPanel.add(selectionGroupeTaxonLabel, java.awt.BorderLayout.PAGE_START);
        selectionGroupeTaxonPanel.add(selectionGroupeTaxonCombo, java.awt.BorderLayout.CENTER);
    }

    protected void addChildrenToSelectionButtonsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionButtonsPanel.add(clearButton);
        selectionButtonsPanel.add(searchButton);
    }

    protected void addChildrenToMenuPanel() {
        if (!allComponentsCreated) {
            return;
        }
        menuPanel.add(menuSelectionPanel);
        menuPanel.add(selectionButtonsPanel);
    }

    protected void addChildrenToSelectionTaxonPanel() {
        if (!allComponentsCreated) {
            return;
        }
        selectionTaxonPanel.add(selectionTaxonLabel, java.awt.BorderLayout.PAGE_START);
        selectionTaxonPanel.add(selectionTaxonCombo, java.awt.BorderLayout.CENTER);
    }

    /**
     * Decorates validated editors with ImageValidationUI and checks the model taken from context;
     * if that model is null, the validator has no bean to check.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    /**
     * Places the group panel in grid row 0 and the taxon panel in row 1, each with zero weight and
     * a 3-pixel inset, so they keep their preferred height.
     */
    protected void addChildrenToMenuSelectionPanel() {
        if (!allComponentsCreated) {
            return;
        }
        menuSelectionPanel.add(selectionGroupeTaxonPanel, new GridBagConstraints(0, 0, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        menuSelectionPanel.add(selectionTaxonPanel, new GridBagConstraints(0, 1, 1, 1, 0, 0, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * The help broker is created with a fixed default help id; registerHelpId and showHelp both go
     * through it.
     */
    protected void createBroker() {
        $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * The listener resolves doActionPerformed__on__clearButton on this panel by name; the text and
     * tooltip come from I18n keys.
     */
    protected void createClearButton() {
        $objectMap.put("clearButton", clearButton = new javax.swing.JButton());
        clearButton.setName("clearButton");
        clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
        clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
        clearButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__clearButton"));
    }

    protected SurveyMeasurementsTabUIHandler createHandler() {
        return new SurveyMeasurementsTabUIHandler();
    }

    /**
     * The table gets this panel as its parent; the "validatorLabel" client property gives the name
     * shown for it in validation messages.
     */
    protected void createGroupedTable() {
        $objectMap.put("groupedTable", groupedTable = new SurveyMeasurementsGroupedTableUI(this));
        groupedTable.setName("groupedTable");
        groupedTable.putClientProperty("validatorLabel", I18n.t("reefdb.survey.measurement.grouped.table", new Object[0]));
    }

    protected void createLeftImage() {
        $objectMap.put("leftImage", leftImage = new BackgroundPanel());
        leftImage.setName("leftImage");
    }

    protected void createMenuPanel() {
        $objectMap.put("menuPanel", menuPanel = new JPanel());
        menuPanel.setName("menuPanel");
        menuPanel.setLayout(new javax.swing.BoxLayout(menuPanel, javax.swing.BoxLayout.PAGE_AXIS));
    }

    /**
     * The "panelType" client property marks this grid as a selection panel.
     */
    protected void createMenuSelectionPanel() {
        $objectMap.put("menuSelectionPanel", menuSelectionPanel = new Table());
        menuSelectionPanel.setName("menuSelectionPanel");
        menuSelectionPanel.putClientProperty("panelType", "selection");
    }

    /**
     * Takes the model from the context instead of creating it; when the context has none, model
     * stays null, and the bindings and combos must cope with that.
     */
    protected void createModel() {
        $objectMap.put("model", model = getContextValue(SurveyMeasurementsTabUIModel.class));
    }

    protected void createSearchButton() {
        $objectMap.put("searchButton", searchButton = new javax.swing.JButton());
        searchButton.setName("searchButton");
        searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
        searchButton.setToolTipText(I18n.t("reefdb.action.search.measurement.tip", new Object[0]));
        searchButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__searchButton"));
    }

    protected void createSelectionButtonsPanel() {
        $objectMap.put("selectionButtonsPanel", selectionButtonsPanel = new JPanel());
        selectionButtonsPanel.setName("selectionButtonsPanel");
        selectionButtonsPanel.setLayout(new java.awt.GridLayout(1, 0));
    }

    /**
     * The combo is created raw with this panel as its context; setProperty names the model
     * property it edits, while the bean and bean type are set later in $completeSetup once the
     * model is known.
     */
    protected void createSelectionGroupeTaxonCombo() {
        $objectMap.put("selectionGroupeTaxonCombo", selectionGroupeTaxonCombo = new ExtendedComboBox(this));
        selectionGroupeTaxonCombo.setName("selectionGroupeTaxonCombo");
        selectionGroupeTaxonCombo.setFilterable(true);
        selectionGroupeTaxonCombo.setShowDecorator(false);
        selectionGroupeTaxonCombo.setProperty("taxonGroup");
        selectionGroupeTaxonCombo.setActionToolTipI18n("reefdb.common.unfilter");
        selectionGroupeTaxonCombo.setShowReset(true);
        selectionGroupeTaxonCombo.setShowActionButton(true);
    }

    protected void createSelectionGroupeTaxonLabel() {
        $objectMap.put("selectionGroupeTaxonLabel", selectionGroupeTaxonLabel = new javax.swing.JLabel());
        selectionGroupeTaxonLabel.setName("selectionGroupeTaxonLabel");
        selectionGroupeTaxonLabel.setText(I18n.t("reefdb.property.taxonGroup", new Object[0]));
    }

    protected void createSelectionGroupeTaxonPanel() {
        $objectMap.put("selectionGroupeTaxonPanel", selectionGroupeTaxonPanel = new JPanel());
        selectionGroupeTaxonPanel.setName("selectionGroupeTaxonPanel");
        selectionGroupeTaxonPanel.setLayout(new java.awt.BorderLayout());
    }

    /**
     * Same setup as the taxon group combo, but bound to the model's "taxon" property.
     */
    protected void createSelectionTaxonCombo() {
        $objectMap.put("selectionTaxonCombo", selectionTaxonCombo = new ExtendedComboBox(this));
        selectionTaxonCombo.setName("selectionTaxonCombo");
        selectionTaxonCombo.setFilterable(true);
        selectionTaxonCombo.setShowDecorator(false);
        selectionTaxonCombo.setProperty("taxon");
        selectionTaxonCombo.setActionToolTipI18n("reefdb.common.unfilter");
        selectionTaxonCombo.setShowReset(true);
        selectionTaxonCombo.setShowActionButton(true);
    }

    protected void createSelectionTaxonLabel() {
        $objectMap.put("selectionTaxonLabel", selectionTaxonLabel = new javax.swing.JLabel());
        selectionTaxonLabel.setName("selectionTaxonLabel");
        selectionTaxonLabel.setText(I18n.t("reefdb.property.taxon", new Object[0]));
    }

    protected void createSelectionTaxonPanel() {
        $objectMap.put("selectionTaxonPanel", selectionTaxonPanel = new JPanel());
        selectionTaxonPanel.setName("selectionTaxonPanel");
        selectionTaxonPanel.setLayout(new java.awt.BorderLayout());
    }

    protected void createUngroupedTable() {
        $objectMap.put("ungroupedTable", ungroupedTable = new SurveyMeasurementsUngroupedTableUI(this));
        ungroupedTable.setName("ungroupedTable");
        ungroupedTable.putClientProperty("validatorLabel", I18n.t("reefdb.survey.measurement.ungrouped.table", new Object[0]));
    }

    /**
     * The validator is made for the model class with no context name and an empty scope array; its
     * bean is attached in addChildrenToValidator.
     */
    protected void createValidator() {
        $objectMap.put("validator", validator = SwingValidator.newValidator(SurveyMeasurementsTabUIModel.class, null, new NuitonValidatorScope[0]));
    }

    protected JPanel get$JPanel1() {
        return $JPanel1;
    }

    protected Table get$Table0() {
        return $Table0;
    }

    /**
     * Sets allComponentsCreated first; without it, every addChildrenTo call and every binding call
     * below would do nothing. It then nests the panels, applies the bindings, sets beans and
     * icons, and detects and installs the validators last, once all editors are in place.
     */
    private void $completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The root uses BorderLayout, so the menu column goes on the leading edge, and the null
        // constraint for $Table0 places it in the center.
        add(get$JPanel1(), java.awt.BorderLayout.LINE_START);
        add(get$Table0(), null);
        addChildrenToValidator();
        $JPanel1.add(menuPanel, java.awt.BorderLayout.PAGE_START);
        $JPanel1.add(leftImage, java.awt.BorderLayout.PAGE_END);
        addChildrenToMenuPanel();
        addChildrenToMenuSelectionPanel();
        addChildrenToSelectionGroupeTaxonPanel();
        addChildrenToSelectionTaxonPanel();
        addChildrenToSelectionButtonsPanel();
        // Both tables share the width, while extra height is split 0.3 to 0.7. With 100 spare
        // pixels, 30 go to the ungrouped table and 70 to the grouped one. Each table is wrapped in
        // a layer so the validation UI can draw over it.
        $Table0.add(SwingUtil.boxComponentWithJxLayer(ungroupedTable), new GridBagConstraints(0, 0, 1, 1, 1, 0.3, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        $Table0.add(SwingUtil.boxComponentWithJxLayer(groupedTable), new GridBagConstraints(0, 1, 1, 1, 1, 0.7, GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        // Applies every registered binding: it attaches the model listeners and copies the model's
        // current taxonGroup and taxon into the combos.
        JAXXUtil.applyDataBinding(this, $bindings.keySet());
        selectionGroupeTaxonCombo.setBeanType(TaxonGroupDTO.class);
        selectionTaxonCombo.setBeanType(TaxonDTO.class);
        clearButton.setAlignmentX(0.5F);
        searchButton.setAlignmentX(0.5F);
        menuSelectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.common.selection", new Object[0])));
        selectionGroupeTaxonLabel.setLabelFor(selectionGroupeTaxonCombo);
        selectionGroupeTaxonCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
        // Setting the model as bean lets the combo write the selection back to the property named
        // in createSelectionGroupeTaxonCombo.
        selectionGroupeTaxonCombo.setBean(model);
        selectionTaxonLabel.setLabelFor(selectionTaxonCombo);
        selectionTaxonCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
        selectionTaxonCombo.setBean(model);
        clearButton.setIcon(SwingUtil.createActionIcon("reset"));
        searchButton.setIcon(SwingUtil.createActionIcon("find"));
        leftImage.setImage(SwingUtil.createIcon("/image/plongeurs.jpg").getImage());
        // Detection runs after all editors and the validator exist, so the annotated fields are
        // found; installUI then attaches the validator's decorations.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * Order matters: the model comes before the validator and combos that use it, all components
     * come before the bindings that touch them, and the root layout is set before $completeSetup
     * adds children with BorderLayout constraints. A second call returns at once.
     */
    private void $initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The handler sees the panel before any component exists; afterInit sees it after setup
        // finishes.
        handler.beforeInit(this);
        // Registers the root panel itself under its own id, so lookups by "$JPanel0" return this
        // panel.
        $objectMap.put("$JPanel0", rootPanel);
        createModel();
        createBroker();
        createValidator();
        $JPanel1 = new JPanel();
        $objectMap.put("$JPanel1", $JPanel1);
        $JPanel1.setName("$JPanel1");
        $JPanel1.setLayout(new java.awt.BorderLayout());
        createMenuPanel();
        createMenuSelectionPanel();
        createSelectionGroupeTaxonPanel();
        createSelectionGroupeTaxonLabel();
        createSelectionGroupeTaxonCombo();
        createSelectionTaxonPanel();
        createSelectionTaxonLabel();
        createSelectionTaxonCombo();
        createSelectionButtonsPanel();
        createClearButton();
        createSearchButton();
        createLeftImage();
        $Table0 = new Table();
        $objectMap.put("$Table0", $Table0);
        $Table0.setName("$Table0");
        createUngroupedTable();
        createGroupedTable();
        setName("$JPanel0");
        // This replaces any layout given to the constructor; $completeSetup relies on BorderLayout
        // positions.
        setLayout(new java.awt.BorderLayout());
        $registerDefaultBindings();
        $completeSetup();
        handler.afterInit(this);
    }

    /**
     * Both bindings check for a null model, so a context without a model leaves the combos unbound
     * instead of failing.
     */
    private void $registerDefaultBindings() {
        // Pushes the model's taxonGroup into the combo and listens to that property through this
        // binding object, which also serves as the PropertyChangeListener being added and removed.
        registerDataBinding(new DefaultJAXXBinding(this, "selectionGroupeTaxonCombo.selectedItem", true) {

            @Override
            public void processDataBinding() {
                if (model != null) {
                    selectionGroupeTaxonCombo.setSelectedItem(model.getTaxonGroup());
                }
            }

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("taxonGroup", this);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("taxonGroup", this);
                }
            }
        });
        // Same pattern for the taxon combo and the model's "taxon" property.
        registerDataBinding(new DefaultJAXXBinding(this, "selectionTaxonCombo.selectedItem", true) {

            @Override
            public void processDataBinding() {
                if (model != null) {
                    selectionTaxonCombo.setSelectedItem(model.getTaxon());
                }
            }

            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("taxon", this);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("taxon", this);
                }
            }
        });
    }

}
