/*
 * Builds and runs the surveys panel. $initialize calls the handler's beforeInit, reads the model
 * from the context, creates each component and registers four bindings. $completeSetup then
 * assembles the panel and applies those bindings, and afterInit runs last. The bindings listen to
 * model properties and keep the blocking layer and the duplicate and delete controls in step with
 * loading and selection. Button and table events go to the handler, the duplicate controls carry
 * DuplicateSurveyAction as a client property, and created objects can be reached by id through
 * $objectMap.
 */
package fr.lorlerex.reefdb.ui.swing.content.home.survey;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JScrollPane;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

import static org.nuiton.i18n.I18n.t;

/**
 * The surveys table of the home screen: the surveys found by the search, with the buttons to
 * create, duplicate and delete surveys.
 */
public class SurveysTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<SurveysTableUIModel, SurveysTableUIHandler>, JAXXObject {

  /**
   * Binding ids: each is registered once in $registerDefaultBindings and serves as its key in
   * $bindings.
   */
  public static final String BINDING_DUPLICATE_SURVEY_ITEM_ENABLED = "duplicateSurveyItem.enabled";

  public static final String BINDING_SURVEYS_PANEL_DELETE_BUTTON_ENABLED = "surveysPanelDeleteButton.enabled";

  public static final String BINDING_SURVEYS_PANEL_DUPLICATE_BUTTON_ENABLED = "surveysPanelDuplicateButton.enabled";

  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  private static final Log log = LogFactory.getLog(SurveysTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings being processed right now, checked by processDataBinding to stop re-entry.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  /**
   * Registered bindings by id; because this is a TreeMap, its key set, which $completeSetup
   * applies, comes in sorted id order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  /**
   * Each created component, plus the broker and the model, stored by id for getObjectById.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();

  /**
   * False until $completeSetup begins. Until then the addChildren methods and the binding calls do
   * nothing; once it is true, $initialize returns at once if called again.
   */
  private boolean allComponentsCreated;

  /**
   * Holds this panel's context values. createModel reads SurveysTableUIModel from here, so that
   * value must be stored before createModel runs, and in $initialize only handler.beforeInit comes
   * before it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JMenuItem duplicateSurveyItem;

  /**
   * Created by a field initializer, so the handler exists before the constructor body calls
   * $initialize.
   */
  protected final SurveysTableUIHandler handler = createHandler();

  protected SurveysTableUIModel model;

  protected SwingTable surveyTable;

  protected JScrollPane surveysScrollPane;

  /**
   * This panel itself, stored in $objectMap under surveysPanel.
   */
  protected SurveysTableUI surveysPanel = this;

  protected JPanel surveysPanelButtons;

  protected JButton surveysPanelDeleteButton;

  protected JButton surveysPanelDuplicateButton;

  protected JButton surveysPanelNewButton;

  protected WaitBlockingLayerUI tableBlockLayer;

  protected JPopupMenu tablePopup;

  public SurveysTableUI(ApplicationUI parentUI) {
    // Links to the parent UI first, then builds everything.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  /**
   * Once components exist and the id is registered, this starts the binding's listening, then
   * processes it to push the current value. Before setup, the processing step does nothing either.
   */
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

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

  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  public void processDataBinding(String $binding, boolean $force) {
    // Unless forced, an id already in progress returns here, so a binding whose update fires the
    // property it listens to cannot loop.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // Done in finally, so a failing binding does not stay marked active and blocked for later
      // calls.
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Stops the binding's listening; does nothing before setup.
   */
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz) {
    // A null name asks for the unnamed value of that class, the same slot that setContextValue(o)
    // fills.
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
  public <O extends Container> O getParentContainer(Object someone, Class<O> klazz) {
    return SwingUtil.getParentContainer(someone, klazz);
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

  /**
   * Each of these event methods logs the event at debug level and passes it on to the handler; the
   * listeners built in the create methods find them by their name strings.
   */
  public void doActionPerformed__on__surveysPanelNewButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.addSurvey();
  }

  public void doActionPerformed__on__surveysPanelDeleteButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.removeSurveys();
  }

  public void doMouseClicked__on__surveyTable(MouseEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.autoSelectRowInTable(event, tablePopup);
  }

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JMenuItem getDuplicateSurveyItem() {
    return duplicateSurveyItem;
  }

  public SurveysTableUIHandler getHandler() {
    return handler;
  }

  public SurveysTableUIModel getModel() {
    return model;
  }

  public SwingTable getSurveyTable() {
    return surveyTable;
  }

  public JScrollPane getSurveysScrollPane() {
    return surveysScrollPane;
  }

  public JPanel getSurveysPanelButtons() {
    return surveysPanelButtons;
  }

  public JButton getSurveysPanelDeleteButton() {
    return surveysPanelDeleteButton;
  }

  public JButton getSurveysPanelDuplicateButton() {
    return surveysPanelDuplicateButton;
  }

  public JButton getSurveysPanelNewButton() {
    return surveysPanelNewButton;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JPopupMenu getTablePopup() {
    return tablePopup;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    // Relies on broker, which createBroker sets during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected void addChildrenToSurveysPanel() {
    // Returns early until $completeSetup has set allComponentsCreated, the same guard used by the
    // two methods below.
    if (!allComponentsCreated) {
      return;
    }
    // The scroll pane, wrapped by SwingUtil.boxComponentWithJxLayer, is added without a
    // constraint, which puts it in the BorderLayout centre; the buttons go to the "Last" (page
    // end) region.
    add(SwingUtil.boxComponentWithJxLayer(surveysScrollPane));
    add(surveysPanelButtons, "Last");
  }

  protected void addChildrenToSurveysScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    surveysScrollPane.getViewport().add(surveyTable);
  }

  protected void addChildrenToTablePopup() {
    if (!allComponentsCreated) {
      return;
    }
    // Puts the duplicate item in the popup that the table's click handler receives.
    tablePopup.add(duplicateSurveyItem);
  }

  protected void createBroker() {
    // The broker is built with a fixed help key and is later asked to prepare the whole panel in
    // $completeSetup.
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createDuplicateSurveyItem() {
    $objectMap.put("duplicateSurveyItem", duplicateSurveyItem = new JMenuItem());
    duplicateSurveyItem.setName("duplicateSurveyItem");
    duplicateSurveyItem.setText(t("reefdb.action.duplicate.label"));
    duplicateSurveyItem.setToolTipText(t("reefdb.action.duplicate.tip"));
    // No action listener is attached here; the item carries the DuplicateSurveyAction class as its
    // applicationAction client property, as the duplicate button does.
    duplicateSurveyItem.putClientProperty("applicationAction", DuplicateSurveyAction.class);
  }

  protected SurveysTableUIHandler createHandler() {
    return new SurveysTableUIHandler();
  }

  protected void createModel() {
    // Null if nothing put a SurveysTableUIModel in the context; each binding checks for a null
    // model.
    $objectMap.put("model", model = getContextValue(SurveysTableUIModel.class));
  }

  protected void createSurveyTable() {
    $objectMap.put("surveyTable", surveyTable = new SwingTable());
    surveyTable.setName("surveyTable");
    // The listener calls doMouseClicked__on__surveyTable by its name string, so renaming that
    // method requires changing this string too.
    surveyTable.addMouseListener((java.awt.event.MouseListener) JAXXUtil.getEventListener(java.awt.event.MouseListener.class, "mouseClicked", this, "doMouseClicked__on__surveyTable"));
  }

  protected void createSurveysScrollPane() {
    $objectMap.put("surveysScrollPane", surveysScrollPane = new JScrollPane());
    surveysScrollPane.setName("surveysScrollPane");
  }

  protected void createSurveysPanelButtons() {
    $objectMap.put("surveysPanelButtons", surveysPanelButtons = new JPanel());
    surveysPanelButtons.setName("surveysPanelButtons");
    surveysPanelButtons.setLayout(new FlowLayout());
  }

  protected void createSurveysPanelDeleteButton() {
    $objectMap.put("surveysPanelDeleteButton", surveysPanelDeleteButton = new JButton());
    surveysPanelDeleteButton.setName("surveysPanelDeleteButton");
    surveysPanelDeleteButton.setText(t("reefdb.common.delete"));
    surveysPanelDeleteButton.setToolTipText(t("reefdb.home.survey.delete.tip"));
    // Same by-name wiring as the table's mouse listener.
    surveysPanelDeleteButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__surveysPanelDeleteButton"));
  }

  protected void createSurveysPanelDuplicateButton() {
    $objectMap.put("surveysPanelDuplicateButton", surveysPanelDuplicateButton = new JButton());
    surveysPanelDuplicateButton.setName("surveysPanelDuplicateButton");
    surveysPanelDuplicateButton.setText(t("reefdb.action.duplicate.label"));
    surveysPanelDuplicateButton.setToolTipText(t("reefdb.action.duplicate.tip"));
    surveysPanelDuplicateButton.putClientProperty("applicationAction", DuplicateSurveyAction.class);
  }

  protected void createSurveysPanelNewButton() {
    $objectMap.put("surveysPanelNewButton", surveysPanelNewButton = new JButton());
    surveysPanelNewButton.setName("surveysPanelNewButton");
    surveysPanelNewButton.setText(t("reefdb.common.new"));
    surveysPanelNewButton.setToolTipText(t("reefdb.home.survey.new.tip"));
    surveysPanelNewButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__surveysPanelNewButton"));
  }

  protected void createTableBlockLayer() {
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTablePopup() {
    $objectMap.put("tablePopup", tablePopup = new JPopupMenu());
    tablePopup.setName("tablePopup");
  }

  private void $completeSetup() {
    // Set first, so the addChildren calls below no longer return early.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToSurveysPanel();
    addChildrenToSurveysScrollPane();
    addChildrenToTablePopup();
    // The flow layout shows the buttons in the order new, duplicate, delete.
    surveysPanelButtons.add(surveysPanelNewButton);
    surveysPanelButtons.add(surveysPanelDuplicateButton);
    surveysPanelButtons.add(surveysPanelDeleteButton);
    // Applies every registered binding id on this panel, in the TreeMap's sorted order.
    JAXXUtil.applyDataBinding(SurveysTableUI.this, $bindings.keySet());
    setBorder(BorderFactory.createTitledBorder(t("reefdb.home.survey.title")));
    // The colour of the loading block comes from the handler's configuration.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    duplicateSurveyItem.setIcon(SwingUtil.createActionIcon("copy"));
    surveysPanelNewButton.setIcon(SwingUtil.createActionIcon("add"));
    surveysPanelDuplicateButton.setIcon(SwingUtil.createActionIcon("copy"));
    surveysPanelDeleteButton.setIcon(SwingUtil.createActionIcon("delete"));
    getBroker().prepareUI(this);
  }

  private void $initialize() {
    // Guard so that a second call does nothing once setup has finished.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("surveysPanel", surveysPanel);
    createModel();
    createBroker();
    // Components are all created here before any is added to another; assembly waits for
    // $completeSetup.
    createTableBlockLayer();
    createSurveysScrollPane();
    createTablePopup();
    createDuplicateSurveyItem();
    createSurveyTable();
    createSurveysPanelButtons();
    createSurveysPanelNewButton();
    createSurveysPanelDuplicateButton();
    createSurveysPanelDeleteButton();
    setName("surveysPanel");
    // The layout is set before $completeSetup adds the scroll pane and the buttons.
    setLayout(new BorderLayout());
    // Bindings are registered before $completeSetup applies them all.
    $registerDefaultBindings();
    $completeSetup();
    // afterInit runs last, when every component and binding exists.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // While the model reports loading, the blocking layer blocks the table.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          // applyDataBinding subscribes to the model's loading property, and removeDataBinding
          // drops that same subscription.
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
    // The duplicate menu item is enabled only while getSingleSelectedRow is not null; for example,
    // it is disabled with nothing selected.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DUPLICATE_SURVEY_ITEM_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("singleSelectedRow", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          duplicateSurveyItem.setEnabled(model.getSingleSelectedRow() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }
      }
    });
    // The duplicate button follows the same rule as the menu item.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SURVEYS_PANEL_DUPLICATE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("singleSelectedRow", this);
        }
      }
      @Override
      public void processDataBinding() {
        if (model != null) {
          surveysPanelDuplicateButton.setEnabled(model.getSingleSelectedRow() != null);
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }
      }
    });
    // Delete is enabled only when at least one row is selected and every selected row is editable.
    // For example, if two surveys are selected and one has a validation date, and so is not
    // editable, the button is disabled.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SURVEYS_PANEL_DELETE_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }
      @Override
      public void processDataBinding() {
        // A null selection leaves the button's enabled state as it was.
        if (model != null && model.getSelectedRows() != null) {
          surveysPanelDeleteButton.setEnabled(!model.getSelectedRows().isEmpty() && model.getSelectedRows().stream().allMatch(row -> row.isEditable()));
        }
      }
      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}
