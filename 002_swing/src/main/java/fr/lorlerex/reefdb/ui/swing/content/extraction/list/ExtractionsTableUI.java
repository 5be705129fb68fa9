/*
 * Builds a Swing panel that lists extractions in a scrolled table with a button bar underneath,
 * and keeps some of those buttons enabled only for suitable row selections. Every constructor ends
 * in initialize, which runs in a fixed order: it calls handler.beforeInit, takes the model from
 * the context, creates and names each component in objectMap, and registers three bindings. It
 * then calls completeSetup, which assembles the component tree, applies the bindings and sets
 * icons, and finally calls handler.afterInit. The bindings listen to the model's "selectedRows"
 * property to enable or disable the duplicate button, the delete button and the extract combo.
 * Context lookups and stores all go through one delegate context held by the panel.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.list;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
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
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ExtractionsTableUI
        extends JPanel
        implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<ExtractionsTableUIModel, ExtractionsTableUIHandler>, JAXXObject {

    public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
    public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";
    public static final String BINDING_EXTRACT_COMBO_ENABLED = "extractCombo.enabled";
    /**
     * Compressed descriptor of this UI, decoded only on demand by $getJAXXObjectDescriptor.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAK1XzW/cRBSfbHaT5qtfadqk+SBJU3WXgtOoQgiF0jZfNFEKVTZIETnArD1JpnjtqT3bOKyCEH8BfwLcuSBx44Q4cObABXGDK0I9cEW8GX+td+21G3cPlj3z3u+995uZ35v97m9Usi009xQ7jmI1DE7rRNl6uLf3Ye0pUfkasVWLMm5ayP31FFBhHw1pwbjN0Y39beG+6Lkvrpp1ZhrEaPFe3kaDNj/RiX1ECOdoOuqh2vZiNZhedljD8lGDpOJQv3nxT+Fr7ctvCwg5DLK7AqXMpnmFlRS3UYFqHF2GSM/xoo6NQ0jDosYh5DsixlZ1bNsf4Dp5hr5A/duoj2ELwDiaz16yxJD+DoNYxOEWVjk1DXsX13Ty0SZH6weWQg8sUieWYhFyoNWUBlXsY8hEUU2DA7AS+ik6tbmy3oHDmAzTx1GpbmpE52jrleA+FmAheF/NMj8jFke3u6DvwPda7RH4rUjr0H1kYauqWqauP8EGucPRNcGz47m1TAnzgcDrYjttHCkt4Z81sGbRQ3I3zIALK6Uq3qWDALoc4F1rwRPR9JUG5/AOCxTJR85FUzm34I7eEd/XxWM8mBswyLGLxNFoBMgdFWaTgfUFrcF0qmJOwtnXoibDQD3pMu8nsxSTzDCFTWnxNt+FcJ44XecBexvXoNB2UuRoB5bkEw5CzeRoLGIvB1dMJ+oy4rkkxh/1DKpQh95OQWg2FoZmMVyFhpcCPIMlGvnn8wmuM9xpZaHJiL6AcimhcoXS0rOPSlYDhjka3+8Uux2YcmVuvE3mBKCc/e/q6G8//vHDhq9tsxB7LNa0RZpBc5hlMjidVIS+4Apbg1N98TFmy/towIb9pLq6PRWTWNWbhuQg3iXhrgh35RG2jwCi1P/7Tz9f/fTXXlTYQIO6ibUNLOw30QA/soAFU9ccdv+BzGj4+Bw8L4rchGyYliZkY725It9cxxNFtQicgF3KdaK5M2VenvcEpV2duDCbr1ROHeBuKoa7oIDawC//jla/f+Dz1wP1TCSahxyWPkZ91NCpQWR38IQ/thsMMZs0NDMU+DjJR7GazzxBvC+fqx2E9XI06HpsCqFGvViDRlXkgAQb2SNHNet1IAY0h6Mhbpr6LmW70mImgT4wBQqZ0xBR35esiLdN1CpdabmVoKJPMHOlC6AfygAczTXXfD0Lm4g7qaiCkdO2ooqqyU6Cqqa9nL18A21UdCE37RVOJllDeRz1E0PwDJTdbMpeqBwS7q410XbMY7tcUWz6OSlXZu/dm106jSOkXZ3PSstMc01qeDZO+lzBD1i5El1rfzZKRoJRyMJCcy6JBmqv1xk/KVdiSYj0nzQGiu21uA0IEnlObSqbdukA63Zidb59tLq5hM3sWift50j3e+nM3daYPXPfPlvmrnVi5q19OS3zQnjb+6p5hA1Nh+sQHGV3j/mdV17hypGG+8ZsTHsNBqPNtMXWb53BUEujrJy+mpMXuUy87NIVDUl94sItJK6J/I5Xm6R25DslrGT0inNWAZlsrreuVFdFTSn+dkodtowQz0Elm28CFXGXubMSMu0T4u/SPJS8mVKW6sWIJyWN0MA7gZb4y+tZibnuEyMPZR5WXk+pi4kA8ZSUM7km8BFz/T4rGRPhsTFYHi7SN77B4qm4lcUzgYnOfytpRIhLto5PTDBG59/VMMezNWpo8BfsvY4APeI5mIoohv8Uj7/iESZyI0xlqGoQ6/TQqBOD73VBmsmUy4suCHO5EW7k5uNm7hxu5Uao5EZQMqxqkaruf+s869lzPu96dkXItJ5dETKtRleETKvRFWEpN8Ld3Ahv5UZ4OzfCO4DwP4vFgh3xFgAA";
    private static final Log log = LogFactory.getLog(ExtractionsTableUI.class);
    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings whose processDataBinding is running right now, so a change fired during that
     * update does not start the same binding again.
     */
    protected List<Object> activeBindings = new ArrayList<>();
    protected Map<String, Object> bindingSources = new HashMap<>();
    /**
     * Binding id to binding; being a TreeMap, getDataBindings returns them sorted by id, so
     * deleteButton.enabled comes before duplicateButton.enabled and extractCombo.enabled.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
    /**
     * Every created component, the model, the broker and this panel, keyed by the names given in
     * initialize, including the "$JPanel0"-style keys of the unnamed panels and label;
     * getObjectById reads from here.
     */
    protected Map<String, Object> objectMap = new HashMap<>();
    protected Map<?, ?> previousValues = new HashMap<>();

    /**
     * Set true at the start of completeSetup; until then, binding calls and the addChildrenTo
     * methods do nothing, and once true, initialize returns at once if called again.
     */
    private boolean allComponentsCreated;

    /**
     * Backing store for every get, set and remove context call on this panel; createModel reads
     * the model from it.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected ReefDbHelpBroker broker;
    protected JButton deleteButton;
    protected JButton duplicateButton;
    protected JButton exportButton;
    protected JButton extractButton;
    protected JComboBox extractCombo;
    protected JButton extractCompleteButton;
    protected JButton extractPampaButton;
    protected JButton extractSimpleButton;
    protected JButton extractSinpButton;
    protected JPanel extractionsPanelButtons;
    protected SwingTable extractionsTable;
    /**
     * Self reference stored in objectMap under "extractionsTableUI" during initialize.
     */
    protected ExtractionsTableUI extractionsTableUI = this;
    /**
     * Created during field initialization, before any constructor body runs, so beforeInit can
     * already be called on it when initialize starts.
     */
    protected final ExtractionsTableUIHandler handler = createHandler();
    protected JButton importButton;
    protected ExtractionsTableUIModel model;
    protected JButton newButton;
    private JLabel extractLabel;
    private JPanel editButtonsPanel;
    private JPanel transferButtonsPanel;
    private JScrollPane tableScrollPane;

    /**
     * Attaches the panel to parentUI before initialize, so anything set up by that call is in
     * place when the model is looked up.
     */
    public ExtractionsTableUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    public ExtractionsTableUI(LayoutManager param0, boolean param1) {
        super(param0, param1);
        initialize();
    }

    /**
     * Context-taking constructors call initContext before initialize because createModel reads the
     * model from the context during initialize.
     */
    public ExtractionsTableUI(JAXXContext parentContext, LayoutManager param1, boolean param2) {
        super(param1, param2);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ExtractionsTableUI() {
        initialize();
    }

    public ExtractionsTableUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ExtractionsTableUI(boolean param0) {
        super(param0);
        initialize();
    }

    public ExtractionsTableUI(JAXXContext parentContext, boolean param1) {
        super(param1);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public ExtractionsTableUI(LayoutManager param0) {
        super(param0);
        initialize();
    }

    public ExtractionsTableUI(JAXXContext parentContext, LayoutManager param1) {
        super(param1);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(ExtractionsTableUI.jaxxObjectDescriptor);
    }

    /**
     * Does nothing to the binding until components exist and the id is registered; then the
     * binding's applyDataBinding attaches its model listener. processDataBinding follows so the
     * current selection is pushed to the component straight away, without waiting for the first
     * change event.
     */
    public void applyDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).applyDataBinding();
        }
        processDataBinding(binding);
    }

    @Override
    public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    public JAXXBinding getDataBinding(String bindingId) {
        return bindings.get(bindingId);
    }

    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    public Object getObjectById(String id) {
        return objectMap.get(id);
    }

    /**
     * Without force, a binding already running is skipped; this stops recursion when setting the
     * enabled state fires a change that leads back here. The finally block clears the id even if
     * the update throws, so a failed update does not block later ones.
     */
    public void processDataBinding(String binding, boolean force) {
        if (!force && activeBindings.contains(binding)) {
            return;
        }
        activeBindings.add(binding);
        try {

            if (allComponentsCreated && bindings.containsKey(binding)) {
                getDataBinding(binding).processDataBinding();
            }

        } finally {
            activeBindings.remove(binding);
        }
    }

    public void processDataBinding(String binding) {
        processDataBinding(binding, false);
    }

    /**
     * Registering again with an existing id replaces the earlier binding in the map.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Only lets the binding detach its model listener; the binding stays in the map and can be
     * applied again with applyDataBinding.
     */
    public void removeDataBinding(String binding) {
        if (allComponentsCreated && bindings.containsKey(binding)) {
            getDataBinding(binding).removeDataBinding();
        }
    }

    /**
     * Same as the two-argument lookup with a null name, i.e. the unnamed value for that class.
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
    public <O extends Container> O getParentContainer(Class<O> klazz) {
        return SwingUtil.getParentContainer(this, klazz);
    }

    @Override
    public <O extends Container> O getParentContainer(Object someContainedUI, Class<O> klazz) {
        return SwingUtil.getParentContainer(someContainedUI, klazz);
    }

    public <T> void removeContextValue(Class<T> clazz) {
        delegateContext.removeContextValue(clazz, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> clazz, String name) {
        delegateContext.removeContextValue(clazz, name);
    }

    @Override
    public <T> void setContextValue(T value) {
        delegateContext.setContextValue(value, null);
    }

    @Override
    public <T> void setContextValue(T value, String name) {
        delegateContext.setContextValue(value, name);
    }

    /**
     * Hooked to newButton in createNewButton by this exact method name, so renaming it breaks the
     * button; it asks the model to add an empty row.
     */
    public void doActionPerformed__on__newButton(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        this.model.addNewRow();
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public JButton getDeleteButton() {
        return deleteButton;
    }

    public JButton getDuplicateButton() {
        return duplicateButton;
    }

    public JButton getExportButton() {
        return exportButton;
    }

    public JButton getExtractButton() {
        return extractButton;
    }

    public JComboBox getExtractCombo() {
        return extractCombo;
    }

    public JButton getExtractCompleteButton() {
        return extractCompleteButton;
    }

    public JButton getExtractPampaButton() {
        return extractPampaButton;
    }

    public JButton getExtractSimpleButton() {
        return extractSimpleButton;
    }

    public JButton getExtractSinpButton() {
        return extractSinpButton;
    }

    public JPanel getExtractionsPanelButtons() {
        return extractionsPanelButtons;
    }

    public SwingTable getExtractionsTable() {
        return extractionsTable;
    }

    @Override
    public ExtractionsTableUIHandler getHandler() {
        return handler;
    }

    public JButton getImportButton() {
        return importButton;
    }

    @Override
    public ExtractionsTableUIModel getModel() {
        return model;
    }

    public JButton getNewButton() {
        return newButton;
    }

    /**
     * Passes the component and help id to the given broker, not necessarily the panel's own broker
     * field.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker1, Component component, String helpId) {
        broker1.installUI(component, helpId);
    }

    /**
     * Uses the broker made in createBroker, so it is usable only after initialize has run.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    protected JLabel getExtractLabel() {
        return extractLabel;
    }

    protected JPanel getEditButtonsPanel() {
        return editButtonsPanel;
    }

    protected JPanel getTransferButtonsPanel() {
        return transferButtonsPanel;
    }

    protected JScrollPane getTableScrollPane() {
        return tableScrollPane;
    }

    /**
     * Places the edit panel at the leading side ("Before") and the transfer panel at the trailing
     * side ("After") of the BorderLayout button bar; it must run after allComponentsCreated is
     * set.
     */
    protected void addChildrenToExtractionsPanelButtons() {
        if (!allComponentsCreated) {
            return;
        }
        extractionsPanelButtons.add(editButtonsPanel, "Before");
        extractionsPanelButtons.add(transferButtonsPanel, "After");
    }

    /**
     * The scroll pane goes into the center, since no constraint is given, and the button bar goes
     * below it ("Last") in this panel's BorderLayout.
     */
    protected void addChildrenToExtractionsTableUI() {
        if (!allComponentsCreated) {
            return;
        }
        add(tableScrollPane);
        add(extractionsPanelButtons, "Last");
    }

    /**
     * The broker is built with the help key "reefdb.home.help" and stored in objectMap as
     * "broker".
     */
    protected void createBroker() {
        objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * The action class put under the "applicationAction" client property is only stored on the
     * button; nothing in this class reads it back.
     */
    protected void createDeleteButton() {
        objectMap.put("deleteButton", deleteButton = new JButton());
        deleteButton.setName("deleteButton");
        deleteButton.setText(I18n.t("reefdb.common.delete"));
        deleteButton.setToolTipText(I18n.t("reefdb.common.delete"));
        deleteButton.putClientProperty("applicationAction", DeleteExtractionAction.class);
    }

    protected void createDuplicateButton() {
        objectMap.put("duplicateButton", duplicateButton = new JButton());
        duplicateButton.setName("duplicateButton");
        duplicateButton.setText(I18n.t("reefdb.action.duplicate.label"));
        duplicateButton.setToolTipText(I18n.t("reefdb.action.duplicate.tip"));
        duplicateButton.putClientProperty("applicationAction", DuplicateExtractionAction.class);
    }

    /**
     * Import and export start hidden and get no action class here; completeSetup only gives them
     * icons and alignment.
     */
    protected void createExportButton() {
        objectMap.put("exportButton", exportButton = new JButton());
        exportButton.setName("exportButton");
        exportButton.setVisible(false);
        exportButton.setText(I18n.t("reefdb.common.export"));
        exportButton.setToolTipText(I18n.t("reefdb.extraction.list.export.tip"));
    }

    /**
     * Starts hidden and is passed to handler.newActionComboBoxModel in completeSetup together with
     * the four variant buttons.
     */
    protected void createExtractButton() {
        objectMap.put("extractButton", extractButton = new JButton());
        extractButton.setName("extractButton");
        extractButton.setVisible(false);
        extractButton.setText(I18n.t("reefdb.extraction.list.extract.label"));
        extractButton.setToolTipText(I18n.t("reefdb.extraction.list.extract.tip"));
    }

    /**
     * Gets its model only in completeSetup, after the extract buttons it depends on exist; its
     * enabled state follows the selection binding.
     */
    protected void createExtractCombo() {
        objectMap.put("extractCombo", extractCombo = new JComboBox<>());
        extractCombo.setName("extractCombo");
    }

    /**
     * The four extract variant buttons (complete, Pampa, simple, SINP) all start hidden, each with
     * its own action class under "applicationAction".
     */
    protected void createExtractCompleteButton() {
        objectMap.put("extractCompleteButton", extractCompleteButton = new JButton());
        extractCompleteButton.setName("extractCompleteButton");
        extractCompleteButton.setVisible(false);
        extractCompleteButton.setText(I18n.t("reefdb.extraction.list.extract.complete.label"));
        extractCompleteButton.setToolTipText(I18n.t("reefdb.extraction.list.extract.complete.tip"));
        extractCompleteButton.putClientProperty("applicationAction", ExtractCompleteAction.class);
    }

    protected void createExtractPampaButton() {
        objectMap.put("extractPampaButton", extractPampaButton = new JButton());
        extractPampaButton.setName("extractPampaButton");
        extractPampaButton.setVisible(false);
        extractPampaButton.setText(I18n.t("reefdb.extraction.list.extract.pampa.label"));
        extractPampaButton.setToolTipText(I18n.t("reefdb.extraction.list.extract.pampa.tip"));
        extractPampaButton.putClientProperty("applicationAction", ExtractPampaAction.class);
    }

    protected void createExtractSimpleButton() {
        objectMap.put("extractSimpleButton", extractSimpleButton = new JButton());
        extractSimpleButton.setName("extractSimpleButton");
        extractSimpleButton.setVisible(false);
        extractSimpleButton.setText(I18n.t("reefdb.extraction.list.extract.simple.label"));
        extractSimpleButton.setToolTipText(I18n.t("reefdb.extraction.list.extract.simple.tip"));
        extractSimpleButton.putClientProperty("applicationAction", ExtractSimpleAction.class);
    }

    protected void createExtractSinpButton() {
        objectMap.put("extractSinpButton", extractSinpButton = new JButton());
        extractSinpButton.setName("extractSinpButton");
        extractSinpButton.setVisible(false);
        extractSinpButton.setText(I18n.t("reefdb.extraction.list.extract.sinp.label"));
        extractSinpButton.setToolTipText(I18n.t("reefdb.extraction.list.extract.sinp.tip"));
        extractSinpButton.putClientProperty("applicationAction", ExtractSinpAction.class);
    }

    /**
     * BorderLayout lets the edit and transfer panels sit at opposite sides of the bar.
     */
    protected void createExtractionsPanelButtons() {
        objectMap.put("extractionsPanelButtons", extractionsPanelButtons = new JPanel());
        extractionsPanelButtons.setName("extractionsPanelButtons");
        extractionsPanelButtons.setLayout(new BorderLayout());
    }

    protected void createExtractionsTable() {
        objectMap.put("extractionsTable", extractionsTable = new SwingTable());
        extractionsTable.setName("extractionsTable");
    }

    /**
     * Called from the field initializer of handler, so it runs once, during construction.
     */
    protected ExtractionsTableUIHandler createHandler() {
        return new ExtractionsTableUIHandler();
    }

    protected void createImportButton() {
        objectMap.put("importButton", importButton = new JButton());
        importButton.setName("importButton");
        importButton.setVisible(false);
        importButton.setText(I18n.t("reefdb.common.import"));
        importButton.setToolTipText(I18n.t("reefdb.extraction.list.import.tip"));
    }

    /**
     * The model is whatever the context holds for ExtractionsTableUIModel when this runs; the
     * bindings and doActionPerformed__on__newButton use it, and the bindings skip their work while
     * it is null.
     */
    protected void createModel() {
        objectMap.put("model", model = getContextValue(ExtractionsTableUIModel.class));
    }

    /**
     * Only the new button gets a listener here: an ActionListener looked up by the method name
     * "doActionPerformed__on__newButton" on this panel.
     */
    protected void createNewButton() {
        objectMap.put("newButton", newButton = new JButton());
        newButton.setName("newButton");
        newButton.setText(I18n.t("reefdb.common.new"));
        newButton.setToolTipText(I18n.t("reefdb.extraction.list.new.tip"));
        newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
    }

    /**
     * The flag is set first because the addChildrenTo methods and the bindings do nothing while it
     * is false.
     */
    private void completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        addChildrenToExtractionsTableUI();
        // The table goes into the scroll pane's viewport, not straight into the scroll pane, so it
        // scrolls and keeps its header handling.
        tableScrollPane.getViewport().add(extractionsTable);

        addChildrenToExtractionsPanelButtons();

        editButtonsPanel.add(newButton);
        editButtonsPanel.add(duplicateButton);
        editButtonsPanel.add(deleteButton);

        // Transfer controls are added left to right in FlowLayout order: import, export, label,
        // combo, then the generic and the four variant extract buttons.
        transferButtonsPanel.add(importButton);
        transferButtonsPanel.add(exportButton);
        transferButtonsPanel.add(extractLabel);
        transferButtonsPanel.add(extractCombo);
        transferButtonsPanel.add(extractButton);
        transferButtonsPanel.add(extractSimpleButton);
        transferButtonsPanel.add(extractCompleteButton);
        transferButtonsPanel.add(extractSinpButton);
        transferButtonsPanel.add(extractPampaButton);
        // Binding is applied once every component exists and sits in the tree; each binding
        // registers its "selectedRows" listener and sets its component's initial enabled state.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        newButton.setAlignmentX(.5f);
        duplicateButton.setAlignmentX(.5f);
        deleteButton.setAlignmentX(.5f);
        importButton.setAlignmentX(.5f);
        exportButton.setAlignmentX(.5f);
        extractCombo.setAlignmentX(.5f);
        setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.extraction.list.title")));

        newButton.setIcon(SwingUtil.createActionIcon("add"));
        duplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
        deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
        importButton.setIcon(SwingUtil.createActionIcon("import"));
        exportButton.setIcon(SwingUtil.createActionIcon("export"));
        // Built by the handler from extractButton and the four variant buttons, which is why it
        // waits until all five exist.
        extractCombo.setModel(handler.newActionComboBoxModel(extractButton, new Object[]{extractSimpleButton, extractCompleteButton, extractSinpButton, extractPampaButton}));
        extractButton.setIcon(SwingUtil.createActionIcon("next"));
        extractSimpleButton.setIcon(SwingUtil.createActionIcon("next"));
        extractCompleteButton.setIcon(SwingUtil.createActionIcon("next"));
        extractSinpButton.setIcon(SwingUtil.createActionIcon("next"));
        extractPampaButton.setIcon(SwingUtil.createActionIcon("next"));
    }

    /**
     * The early return makes a second call harmless once setup has finished.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }

        if (log.isDebugEnabled()) {
            log.debug(this);
        }
        // The handler hook runs before any component or the model exists.
        handler.beforeInit(this);
        objectMap.put("extractionsTableUI", extractionsTableUI);

        createModel();

        createBroker();

        // The scroll pane, the two inner panels and the label have no create method and are stored
        // under generated "$" keys instead of field names.
        objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
        tableScrollPane.setName("$JScrollPane0");

        createExtractionsTable();

        createExtractionsPanelButtons();

        objectMap.put("$JPanel0", editButtonsPanel = new JPanel());
        editButtonsPanel.setName("$JPanel0");
        editButtonsPanel.setLayout(new FlowLayout());

        createNewButton();

        createDuplicateButton();

        createDeleteButton();

        objectMap.put("$JPanel1", transferButtonsPanel = new JPanel());
        transferButtonsPanel.setName("$JPanel1");
        transferButtonsPanel.setLayout(new FlowLayout());

        createImportButton();

        createExportButton();

        objectMap.put("$JLabel0", extractLabel = new JLabel());
        extractLabel.setName("$JLabel0");

        createExtractCombo();

        createExtractButton();

        createExtractSimpleButton();

        createExtractCompleteButton();

        createExtractSinpButton();

        createExtractPampaButton();


        setName("extractionsTableUI");
        setLayout(new BorderLayout());
        // Bindings are registered before completeSetup, which applies every registered one.
        registerDefaultBindings();

        completeSetup();
        // The handler hook runs last, when the component tree, bindings and icons are all in
        // place.
        handler.afterInit(this);
    }

    /**
     * Registers three bindings with the same pattern: attach to the model's "selectedRows" on
     * apply, detach on remove, and on process set a component's enabled state from the selection
     * size. While the model or its selection is null, processing changes nothing.
     */
    private void registerDefaultBindings() {
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (ExtractionsTableUI.this.model != null) {
                    ExtractionsTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (ExtractionsTableUI.this.model != null && ExtractionsTableUI.this.model.getSelectedRows() != null) {
                    // Enabled only when exactly one row is selected: one row gives true, while
                    // zero or two give false.
                    ExtractionsTableUI.this.duplicateButton.setEnabled(ExtractionsTableUI.this.model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (ExtractionsTableUI.this.model != null) {
                    ExtractionsTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (ExtractionsTableUI.this.model != null) {
                    ExtractionsTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (ExtractionsTableUI.this.model != null && ExtractionsTableUI.this.model.getSelectedRows() != null) {
                    // Enabled when at least one row is selected, so two selected rows give true
                    // and an empty selection gives false.
                    ExtractionsTableUI.this.deleteButton.setEnabled(!ExtractionsTableUI.this.model.getSelectedRows().isEmpty());
                }
            }

            @Override
            public void removeDataBinding() {
                if (ExtractionsTableUI.this.model != null) {
                    ExtractionsTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, BINDING_EXTRACT_COMBO_ENABLED, true) {

            @Override
            public void applyDataBinding() {
                if (ExtractionsTableUI.this.model != null) {
                    ExtractionsTableUI.this.model.addPropertyChangeListener("selectedRows", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (ExtractionsTableUI.this.model != null && ExtractionsTableUI.this.model.getSelectedRows() != null) {
                    // Same rule as duplicate: extraction choice is enabled only for a single
                    // selected row.
                    ExtractionsTableUI.this.extractCombo.setEnabled(ExtractionsTableUI.this.model.getSelectedRows().size() == 1);
                }
            }

            @Override
            public void removeDataBinding() {
                if (ExtractionsTableUI.this.model != null) {
                    ExtractionsTableUI.this.model.removePropertyChangeListener("selectedRows", this);
                }
            }
        });
    }
}
