/*
 * Builds a titled panel with a measurement table in a scroll pane and a button bar below it. The
 * bar holds new, duplicate, multi-edit and delete buttons on the left and a full-screen toggle on
 * the right. Every constructor ends in $initialize. It runs handler.beforeInit, takes the model
 * from the context, creates the components, registers five bindings, then $completeSetup assembles
 * the layout and applies the bindings, and finally handler.afterInit runs. The bindings listen to
 * the model's "loading", "survey", "pmfms" and "selectedRows" properties and recompute the table's
 * blocking state and each button's enabled flag. Button clicks go to the handler, except "new",
 * which calls the model directly.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey.measurement.grouped;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.ToggleButton;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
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

/**
 * Serves as its own root panel: tableauBasPanel is this instance, and every component is
 * registered by id in $objectMap so getObjectById can find it.
 */
public class SurveyMeasurementsGroupedTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<SurveyMeasurementsGroupedTableUIModel, SurveyMeasurementsGroupedTableUIHandler>, JAXXObject {


    /**
     * Ids of the five bindings, in the form "component.property"; they are the keys of $bindings
     * and the argument to applyDataBinding, processDataBinding and removeDataBinding.
     */
    public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";

    public static final String BINDING_DUPLICATE_BUTTON_ENABLED = "duplicateButton.enabled";

    public static final String BINDING_MULTI_EDIT_BUTTON_ENABLED = "multiEditButton.enabled";

    public static final String BINDING_NEW_BUTTON_ENABLED = "newButton.enabled";

    public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  /**
   * Compressed descriptor text, decoded afresh by $getJAXXObjectDescriptor on each call.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAMVWz28bRRSeuHHSOC2hTZOmIgEnLcGhZULLDwmFNM1PmspJo8QRgRzC2Dt2Jh3vbHdnExsriL8AcYA7nOGCxA0uiANnDlwQ/wJCHLgi3uysd722YycxgkhZjee9981738x8b77+HcUdG40fkFIJ264pWZHiR/M7O4+zBzQnl6iTs5klhY30X1cMxXZRvxHMOxLd3E2r8Gk/fHpRFC1hUrMmeiaNEo4sc+rsUyolGotG5Bxneiswz5Qs166iBkk1Q/3izz9inxoffxlDqGRBdgNQSrJdVFhJdxrFmCHRVVjpkExzYhYgDZuZBcj3sppb5MRx1kmRPkUfod406rGIDWASTZy+ZA/Diy9ZEg1IkuWUuAvE2SAm5RId5G3M8jYtUhvblOaNLHYZdo4gDZwTpgRULLIOtQ+JZMLEjmsf0jIuUgIjiAJzwRauRQ285ZnWQovzjrZk1KLbq5blJdIjUbwoDLW4+O8WX1Mrhhn0ZG3xhNoS3W6Rwib8Xso+hLgFzzsM1zwucJF7kiZlhfNmDc5Tlxg2K9DXQiiLkzx+lzDpxcCMF1bLycVbj7wteRVOhNr8kh+pZ5VTX+B7LdzGrZwtOFc+El2PxIUWFTUUBI9pFn16ahjzmJIIt67EWxpvqbEXoFBHAvDhugO24EopTM96PVpDtd67ge35wNZn0iMdKdFgpCg9q9yS4WYYrsVZjkgaWm/VuRRdLtmyAfyf5HIJzgdtAVHN916TfIfzLufAN6VmRhQKnFaTf701l7nqxcW1YQr0tgVi8lxETECmcChToY507aK47cK0RCO7jcq2CSataSN1mqYAPevfw4O/fPfbtytVIRuCtYeautboMAiMZQsLzj5TSw9oFXMl49NrxJrZRX0OEJrTIj3aJLEt3wzJwXpXVDhW4fghcfYBIt776w8/Dn/w8wUUW0EJLoixQpT/KuqT+zawILhRsuYeeBldOroI32fhP6Yut7ANdSknKwveSAeWMewQnJIMk5wa2pKamJg6liixZ6m9zZQtYHasoi/+9ipeXlrNrD5e39uYX19O72Xe21g+LgGTo02YDMrJ9v301+DWNw+qbHZBdTdOdA8Zjb+PepjJmUm9xuBrftNG0G851DVEqO3N1B41yr3ly80b3vetBu7gKPdL7yQaq0p/0Z2Kd9G31bZo8uZzSomVNTXhmivBufdorAZnaAm61IsVmZrwNVWrxiGjR7ghKkECTPgRXiUQwiqeEDzDLA071R4WS2Z50N3SCxltdK9dBtKuwU+2clbIJVexN+dtrRrNoxMVoB3h3XXVXyCGEWR9xU8EVKIIzQ80sT7VKd+jRV+EKJWzRL3UVAUB/FzFa7+4QKXumqkpzBwljsohNZWcnEyOBy4bxXzR0R5FS4LvcbP6Q8U+a8k9WneDqq9Fq65ao4XfaV+4DqyvnZ6pdn1JqbEpjiIUnIehSH85K0ndOWGVA4rG/Oq1Bw7aH+Ykq55VUa5eOsm7lrU6mj7512hKneTlsA8V0Oxs8u65+Kzv+memlEI1AaVXo6dO26I8pnyXZocteF78f0Ten03eOx+RdW+jdkRCg41n1SsW3mZ+dcxJQ3uGRpFSons5679xFwUX0IVfqewT0+DwBIKcFoWZZ+Cnx2CPPIhPSrHuud0uxS6QFU7KAupBz7xtEEmSWWaqBO83wHepb6Itopr+TH0+b44wfJqc9LukBcqNjvN4oWOE8VNUkiCcFUx1BXZaIN08VS5ftUCY7Bgh1THCy6fgo5vl9Lu9Iya+75iJVginY6IVQnsm2iFgQPgHNL+d8fURAAA=";

  private static final Log log = LogFactory.getLog(SurveyMeasurementsGroupedTableUI.class);

    private static final long serialVersionUID = 1L;

    /**
     * Ids of bindings being processed right now; processDataBinding checks it to drop a re-entrant
     * non-reverse call for the same id.
     */
    protected List<Object> $activeBindings = new ArrayList<Object>();

    protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

    /**
     * A TreeMap, so getDataBindings and the bulk apply in $completeSetup visit ids in sorted
     * order, from "deleteButton.enabled" through "tableBlockLayer.block".
     */
    protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

    /**
     * Registry of every created component and helper by id, filled by the create methods and
     * $initialize.
     */
    protected Map<String, Object> $objectMap = new HashMap<String, Object>();

    protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Stays false until $completeSetup sets it. Until then, binding apply, process and remove do
   * nothing, and the addChildren methods return early; once true, $initialize returns at once.
   */
  private boolean allComponentsCreated;

    /**
     * Backing store for all context values; createModel reads the model from here, so any parent
     * context must be attached before $initialize runs.
     */
    protected final JAXXContext delegateContext = (JAXXContext) new DefaultJAXXContext();

    protected ReefDbHelpBroker broker;

    protected JButton deleteButton;

    protected JButton duplicateButton;

    protected ToggleButton fullScreenToggleButton;

    /**
     * Set by a field initializer, which runs after super() and before the constructor body, so the
     * handler already exists when $initialize calls beforeInit.
     */
    protected final SurveyMeasurementsGroupedTableUIHandler handler = createHandler();

    /**
     * Taken from the context and possibly null; every binding checks for null before touching it.
     */
    protected SurveyMeasurementsGroupedTableUIModel model;

    protected JButton multiEditButton;

    protected JButton newButton;

    protected SwingTable surveyGroupedMeasurementTable;

    protected WaitBlockingLayerUI tableBlockLayer;

    /**
     * Same object as this; passed to the handler when toggling full screen and registered under
     * "tableauBasPanel".
     */
    protected SurveyMeasurementsGroupedTableUI tableauBasPanel = SurveyMeasurementsGroupedTableUI.this;

    protected JPanel tableauBasPanelButtons;

    protected JScrollPane tableauBasScrollPane;

    /**
     * $JPanel0 holds the layered scroll pane in the centre of this panel; $JPanel1 holds the four
     * action buttons; $JPanel2 holds the full-screen toggle.
     */
    private JPanel $JPanel0;

    private JPanel $JPanel1;

    private JPanel $JPanel2;

  /**
   * Records the parent UI before $initialize, so it is already in place when handler.beforeInit
   * and afterInit run.
   */
  public SurveyMeasurementsGroupedTableUI(ApplicationUI parentUI) {
        super();
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public SurveyMeasurementsGroupedTableUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * The parent context is attached before $initialize because createModel resolves the model
   * through it.
   */
  public SurveyMeasurementsGroupedTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * With no parent context, the model comes only from whatever delegateContext holds at this
   * point.
   */
  public SurveyMeasurementsGroupedTableUI() {
    super();
    $initialize();
  }

  public SurveyMeasurementsGroupedTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SurveyMeasurementsGroupedTableUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public SurveyMeasurementsGroupedTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public SurveyMeasurementsGroupedTableUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public SurveyMeasurementsGroupedTableUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes on every call; the result is not cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * After setup, listeners are attached first and the value is then pushed once. Before setup,
   * only processDataBinding is reached, and it does nothing until allComponentsCreated is true.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && $bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String,Object> get$objectMap() {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }

  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /**
   * A reverse call always proceeds, while a plain call for an id that is already active returns,
   * which stops a listener loop on that id. The id is removed in finally, so a failing binding
   * does not block later updates.
   */
  public void processDataBinding(String id, boolean reverse) {
    if (!reverse && $activeBindings.contains(id)) {
      return;
    }
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) {
       getDataBinding(id).processDataBinding();
      }
    } finally {
      $activeBindings.remove(id);
    }
  }

  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  /**
   * A second binding with the same id replaces the first in the map.
   */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(),binding);
  }

  /**
   * Detaches the binding's model listeners but leaves it registered, so applyDataBinding can
   * attach it again.
   */
  public void removeDataBinding(String id) {
    if (allComponentsCreated && $bindings.containsKey(id)) {
        getDataBinding(id).removeDataBinding();
    }
  }

  /**
   * A null name looks up the unnamed entry stored for that type.
   */
  public <T> T getContextValue(Class<T> type) {
    return delegateContext.getContextValue(type, null);
  }

  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  /**
   * Walks up the component hierarchy from this panel to the first ancestor of the given class.
   */
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(SurveyMeasurementsGroupedTableUI.this, klass);
  }

  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  public <T> void setContextValue(T value) {
    delegateContext.setContextValue(value, null);
  }

  public <T> void setContextValue(T value, String name) {
    delegateContext.setContextValue(value, name);
  }

  /**
   * The delete binding enables this only for an editable survey with at least one selected row and
   * a non-empty pmfms list.
   */
  public void doActionPerformed__on__deleteButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.removeIndividualMeasurements();
  }

  /**
   * The duplicate binding enables this only when exactly one row is selected.
   */
  public void doActionPerformed__on__duplicateButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.duplicateSelectedRow();
  }

  /**
   * Passes this panel together with the toggle, which carries the toggled icon, text and tooltip
   * set in $completeSetup.
   */
  public void doActionPerformed__on__fullScreenToggleButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.toggleFullScreen(tableauBasPanel, fullScreenToggleButton);
  }

  /**
   * The multi-edit binding enables this only when two or more rows are selected.
   */
  public void doActionPerformed__on__multiEditButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.editSelectedMeasurements();
  }

  /**
   * Goes to the model, not the handler; the button is enabled when the survey is editable and
   * pmfms is non-empty, whatever the selection.
   */
  public void doActionPerformed__on__newButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.model.insertNewRowAfterSelected();
  }

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getDeleteButton() {
    return deleteButton;
  }

  public JButton getDuplicateButton() {
    return duplicateButton;
  }

  public ToggleButton getFullScreenToggleButton() {
    return fullScreenToggleButton;
  }

  public SurveyMeasurementsGroupedTableUIHandler getHandler() {
    return handler;
  }

  public SurveyMeasurementsGroupedTableUIModel getModel() {
    return model;
  }

  public JButton getMultiEditButton() {
    return multiEditButton;
  }

  public JButton getNewButton() {
    return newButton;
  }

  public SwingTable getSurveyGroupedMeasurementTable() {
    return surveyGroupedMeasurementTable;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JPanel getTableauBasPanelButtons() {
    return tableauBasPanelButtons;
  }

  public JScrollPane getTableauBasScrollPane() {
    return tableauBasScrollPane;
  }

  /**
   * Installs help on the given broker, not necessarily the broker field.
   */
  public void registerHelpId(ReefDbHelpBroker broker1, Component comp, String helpId) {
        broker1.installUI(comp, helpId);
  }

  /**
   * Relies on the broker field set by createBroker during $initialize.
   */
  public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JPanel get$JPanel2() {
    return $JPanel2;
  }

  /**
   * This panel has a BorderLayout by now: $JPanel0 is added without a constraint and so takes the
   * centre, and "Last" places the button bar at the page end.
   */
  protected void addChildrenToTableauBasPanel() {
    if (!allComponentsCreated) {
      return;
    }
    this.add($JPanel0);
    this.add(tableauBasPanelButtons, "Last");
  }

  /**
   * "Before" and "After" are BorderLayout's line-start and line-end positions, so the actions sit
   * left and the toggle right in left-to-right locales.
   */
  protected void addChildrenToTableauBasPanelButtons() {
    if (!allComponentsCreated) {
      return;
    }
    tableauBasPanelButtons.add($JPanel1, "Before");
    tableauBasPanelButtons.add($JPanel2, "After");
  }

  protected void addChildrenToTableauBasScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // Putting the table in the viewport makes it the scroll pane's view.
    tableauBasScrollPane.getViewport().add(surveyGroupedMeasurementTable);
  }

  protected void createBroker() {
    // The broker's id is a key string that the broker takes as given.
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createDeleteButton() {
    $objectMap.put("deleteButton", deleteButton = new JButton());
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("reefdb.common.delete"));
    deleteButton.setToolTipText(I18n.t("reefdb.survey.measurement.grouped.delete.tip"));
    // The listener finds its target method by name through reflection, so renaming
    // doActionPerformed__on__deleteButton silently breaks the click; the same holds for the other
    // buttons.
    deleteButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__deleteButton"));
  }

  protected void createDuplicateButton() {
    $objectMap.put("duplicateButton", duplicateButton = new JButton());
    duplicateButton.setName("duplicateButton");
    duplicateButton.setText(I18n.t("reefdb.action.duplicate.label"));
    duplicateButton.setToolTipText(I18n.t("reefdb.action.duplicate.measurement.tip"));
    duplicateButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__duplicateButton"));
  }

  protected void createFullScreenToggleButton() {
    $objectMap.put("fullScreenToggleButton", fullScreenToggleButton = new ToggleButton());
    fullScreenToggleButton.setName("fullScreenToggleButton");
    fullScreenToggleButton.setText(I18n.t("reefdb.table.view.fullScreen"));
    fullScreenToggleButton.setToolTipText(I18n.t("reefdb.table.view.fullScreen.tip"));
    fullScreenToggleButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__fullScreenToggleButton"));
  }

  /**
   * Instantiate handler.
   */
  protected SurveyMeasurementsGroupedTableUIHandler createHandler() {
    // Runs from a field initializer before any subclass field is set, so an override must not rely
    // on its own fields.
    return new SurveyMeasurementsGroupedTableUIHandler();
  }

  protected void createModel() {
    // Yields whatever the context holds for this type, which may be null.
    $objectMap.put("model", model = getContextValue(SurveyMeasurementsGroupedTableUIModel.class));
  }

  protected void createMultiEditButton() {
    $objectMap.put("multiEditButton", multiEditButton = new JButton());
    multiEditButton.setName("multiEditButton");
    multiEditButton.setText(I18n.t("reefdb.common.edit"));
    multiEditButton.setToolTipText(I18n.t("reefdb.measurement.grouped.multiEdit.tip"));
    multiEditButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__multiEditButton"));
  }

  protected void createNewButton() {
    $objectMap.put("newButton", newButton = new JButton());
    newButton.setName("newButton");
    newButton.setText(I18n.t("reefdb.common.new"));
    newButton.setToolTipText(I18n.t("reefdb.survey.measurement.grouped.new.tip"));
    newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,"actionPerformed",this,"doActionPerformed__on__newButton"));
  }

  protected void createSurveyGroupedMeasurementTable() {
    $objectMap.put("surveyGroupedMeasurementTable", surveyGroupedMeasurementTable = new SwingTable());
    surveyGroupedMeasurementTable.setName("surveyGroupedMeasurementTable");
  }

  protected void createTableBlockLayer() {
    // Its block flag follows the model's "loading" property through the tableBlockLayer.block
    // binding, and its colour is set in $completeSetup.
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableauBasPanelButtons() {
    $objectMap.put("tableauBasPanelButtons", tableauBasPanelButtons = new JPanel());
    tableauBasPanelButtons.setName("tableauBasPanelButtons");
    tableauBasPanelButtons.setLayout(new BorderLayout());
  }

  protected void createTableauBasScrollPane() {
    $objectMap.put("tableauBasScrollPane", tableauBasScrollPane = new JScrollPane());
    tableauBasScrollPane.setName("tableauBasScrollPane");
  }

  private void $completeSetup() {
    // Must be set first, because the addChildren methods below return early while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToTableauBasPanel();
    // Added before the scroll pane gets its view; adding to the viewport afterwards still shows
    // the table.
    $JPanel0.add(SwingUtil.boxComponentWithJxLayer(tableauBasScrollPane));
    addChildrenToTableauBasScrollPane();
    addChildrenToTableauBasPanelButtons();
    $JPanel1.add(newButton);
    $JPanel1.add(duplicateButton);
    $JPanel1.add(multiEditButton);
    $JPanel1.add(deleteButton);
    $JPanel2.add(fullScreenToggleButton);
    // apply all registered bindings
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // Removes the scroll pane's own border inside the titled border set below.
    tableauBasScrollPane.setBorder(null);
    newButton.setAlignmentX(0.5f);
    duplicateButton.setAlignmentX(0.5f);
    multiEditButton.setAlignmentX(0.5f);
    deleteButton.setAlignmentX(0.5f);
    setBorder(BorderFactory.createTitledBorder(""));
    // The handler's config must already be usable here, before afterInit runs.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    newButton.setIcon(SwingUtil.createActionIcon( "add" ));
    duplicateButton.setIcon(SwingUtil.createActionIcon( "copy" ));
    multiEditButton.setIcon(SwingUtil.createActionIcon( "edit" ));
    deleteButton.setIcon(SwingUtil.createActionIcon( "delete" ));
    // Toggled icon, text and tooltip are used while the toggle is selected; the plain ones are set
    // alongside.
    fullScreenToggleButton.setToggledIcon(SwingUtil.createActionIcon( "unFullScreen" ));
    fullScreenToggleButton.setToggledText(I18n.t("reefdb.table.view.unFullScreen"));
    fullScreenToggleButton.setIcon(SwingUtil.createActionIcon( "fullScreen" ));
    fullScreenToggleButton.setToggledToolTipText(I18n.t("reefdb.table.view.unFullScreen.tip"));
  }

  /**
   * Order matters: beforeInit sees a bare panel, the model exists before the bindings attach
   * listeners to it, and afterInit sees a fully assembled and bound panel.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      // already all created
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("tableauBasPanel", tableauBasPanel);
    // If the context has no model yet, the bindings attach no listeners and leave the table block
    // and button flags unchanged.
    createModel();
    createBroker();
    createTableBlockLayer();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    createTableauBasScrollPane();
    createSurveyGroupedMeasurementTable();
    createTableauBasPanelButtons();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new FlowLayout());
    createNewButton();
    createDuplicateButton();
    createMultiEditButton();
    createDeleteButton();
    $objectMap.put("$JPanel2", $JPanel2 = new JPanel());
    $JPanel2.setName("$JPanel2");
    createFullScreenToggleButton();
    this.setName("tableauBasPanel");
    this.setLayout(new BorderLayout());
    // Tags this panel with a client property that other components can read.
    tableauBasPanel.putClientProperty("panelType", "edition");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Registers five bindings: one drives the table's blocking layer and four drive button enabled
   * flags. None of them runs until $completeSetup applies them all.
   */
  private void $registerDefaultBindings() {
    // bind - Property : model
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_TABLE_BLOCK_LAYER_BLOCK,true) {

      @Override
      public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("loading", this);
          }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
        tableBlockLayer.setBlock(model.isLoading());
        }
      }

      @Override
      public void removeDataBinding() {
          if (model != null) {
             model.removePropertyChangeListener("loading", this);
          }
      }
    });
    // bind - Property : model
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_NEW_BUTTON_ENABLED,true,true) {

      @Override
      public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("survey", this);
          }
          if (model != null) {
            model.addPropertyChangeListener("pmfms", this);
          }
      }

      @Override
      public void processDataBinding() {
        if (model != null
              && model.getPmfms() != null
              && model.getSurvey() != null
           ) {
          // Example: an editable survey with three pmfms enables the button; the same survey with
          // an empty pmfms list disables it.
          newButton.setEnabled(model.getSurvey().isEditable() && !model.getPmfms().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
          if (model != null) {
             model.removePropertyChangeListener("survey", this);
          }
          if (model != null) {
             model.removePropertyChangeListener("pmfms", this);
          }
      }
    });
    // bind - Property : model
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_DUPLICATE_BUTTON_ENABLED,true,true) {

      @Override
      public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("survey", this);
          }
          if (model != null) {
            model.addPropertyChangeListener("selectedRows", this);
          }
          if (model != null) {
            model.addPropertyChangeListener("pmfms", this);
          }
      }

      @Override
      public void processDataBinding() {
        if (model != null
              && model.getPmfms() != null
              && model.getSurvey() != null
              && model.getSelectedRows() != null
           ) {
          // Example: an editable survey, three pmfms and one selected row enable the button; two
          // selected rows disable it.
          duplicateButton.setEnabled(model.getSurvey().isEditable() && !model.getSelectedRows().isEmpty() && model.getSelectedRows().size() == 1 && !model.getPmfms().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
          if (model != null) {
             model.removePropertyChangeListener("survey", this);
          }
          if (model != null) {
             model.removePropertyChangeListener("selectedRows", this);
          }
          if (model != null) {
             model.removePropertyChangeListener("pmfms", this);
          }
      }
    });
    // bind - Property : model
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_MULTI_EDIT_BUTTON_ENABLED,true,true) {

      @Override
      public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("survey", this);
          }
          if (model != null) {
            model.addPropertyChangeListener("selectedRows", this);
          }
          if (model != null) {
            model.addPropertyChangeListener("pmfms", this);
          }
      }

      @Override
      public void processDataBinding() {
        if (model != null
              && model.getPmfms() != null
              && model.getSurvey() != null
              && model.getSelectedRows() != null
           ) {
          // Example: one selected row disables the button; two or more, with an editable survey
          // and non-empty pmfms, enable it.
          multiEditButton.setEnabled(model.getSurvey().isEditable() && !model.getSelectedRows().isEmpty() && model.getSelectedRows().size() >= 2 && !model.getPmfms().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
          if (model != null) {
             model.removePropertyChangeListener("survey", this);
          }
          if (model != null) {
             model.removePropertyChangeListener("selectedRows", this);
          }
          if (model != null) {
             model.removePropertyChangeListener("pmfms", this);
          }
      }
    });
    // bind - Property : model
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_DELETE_BUTTON_ENABLED,true,true) {

      @Override
      public void applyDataBinding() {
          if (model != null) {
            model.addPropertyChangeListener("survey", this);
          }
          if (model != null) {
            model.addPropertyChangeListener("selectedRows", this);
          }
          if (model != null) {
            model.addPropertyChangeListener("pmfms", this);
          }
      }

      @Override
      public void processDataBinding() {
        if (model != null
              && model.getPmfms() != null
              && model.getSurvey() != null
              && model.getSelectedRows() != null
           ) {
          // Any non-empty selection qualifies, for example one row or ten, if the survey is
          // editable and pmfms is non-empty.
          deleteButton.setEnabled(model.getSurvey().isEditable() && !model.getSelectedRows().isEmpty() && !model.getPmfms().isEmpty());
        }
      }

      // Detaches exactly the three properties that applyDataBinding attached, so apply and remove
      // stay paired.
      @Override
      public void removeDataBinding() {
          if (model != null) {
             model.removePropertyChangeListener("survey", this);
          }
          if (model != null) {
             model.removePropertyChangeListener("selectedRows", this);
          }
          if (model != null) {
             model.removePropertyChangeListener("pmfms", this);
          }
      }
    });
  }

}
