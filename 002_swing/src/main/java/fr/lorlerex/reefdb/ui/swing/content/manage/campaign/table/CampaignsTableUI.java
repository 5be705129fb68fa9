/*
 * Builds a titled panel that shows a campaigns table in a scroll pane, with New and Delete buttons
 * in a row underneath. The constructors call $initialize, which runs the handler's beforeInit
 * hook, takes the model from the context, creates every component and registers two bindings. It
 * then calls $completeSetup, which assembles the components and applies the bindings, and finally
 * runs the handler's afterInit hook. The bindings listen to the model's saveEnabled and
 * selectedRows properties and enable or disable the two buttons to match. New rows are added
 * straight through the model, while Delete only carries an action class as a client property.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table;

import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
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
 * Le tableau des campagnes dans la page de gestion des campagnes
 */
public class CampaignsTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>,ReefDbUI<CampaignsTableUIModel, CampaignsTableUIHandler>,JAXXObject {

  /**
   * Binding id: the delete button's enabled state follows the selection and saveEnabled. The id is
   * registered in $registerDefaultBindings.
   */
  public static final String BINDING_DELETE_CAMPAIGN_BUTTON_ENABLED = "deleteCampaignButton.enabled";
  /**
   * Binding id for the new button's enabled state. The compressed descriptor that follows on this
   * line is only decoded when $getJAXXObjectDescriptor is called.
   */
  public static final String BINDING_NEW_CAMPAIGN_BUTTON_ENABLED = "newCampaignButton.enabled";private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz28bRRR+cWOncdpCktKkP4AkVMVRpXERx0BpkzRqqrSgOEgRRoLx7sSZsjsznR03G0VF/An8CXDngsSNE+LAmQMXxL+AEAeuiDez612vs8SWwIfR7vvxve99O+/5m9+hGmlYfkrjmOieMDxk5NH9/f33O0+ZZzZZ5GmujNSQ/CYqUGnDjJ/ZIwNvtHdsejNNb27IUEnBxED22g7UI3McsOiQMWPg1WKGF0XNVuZei1VP91EzUmWoX/35R+VL/4uvKwCxQnbT2MrSqKy8k8kdqHDfwBxWek6bARVdpKG56CLfi9a2EdAoekJD9gw+h6kdqCmqEczAyvgtOwyXHysDdUM7AfuAChYY2D7QhB9oFjJNNGMHfof0OImOkAHxpDAISEIqaJcRj4aK8q4gLp9spK/Rnn39cFspV6JmoBpK32I/+d+wH1vAvECto+VnTBu4fUaFXXzf7DzEvHUXnadfvPmo5WkZBFaDOwYWrM5xmjbgsuHTWdYlr0DKABko/qxHfc277O28ftJJyz67BAszl6Fd6PSMkSJKP8NcgYIzFqufv5lY79j3a/ZYzHyzgh31FVt3sAbmC4CJ1YZfz7Iuo6TMsGKi9b2exmm4XrjIOCIkH5H8Dk+0oap7aDaw2D49VbvoSuZpcWieLKDz/n1l/pfvf/tua3CIXikNHdgBeLmVlgqvAbelX0omqGd40HxM1VobUbBBL1kQN0qItVI3ksN6szad2HTykEaHCFGd+vWHH698+vM5qGxBPZDU36I2fhumzaFGFWTgx+q9e47RhaPzeL5sudn7KbVv7+fdk3X3lCQeE08zatgeNwHzE0/DNFbSm5vPgPWvrK6+iFG0GyWiZcw70z/9Nd/69l5fuAls5Oq/hufiVT+CGhcBF8ztn3S1lO6bGRWxni/zFVK2VKCwVVQ6am+68/YphSYxGgXhUmzbNQDnqI8rcNKwGNfabF8NGYZSELzaBmaMlMEeV3suYmFYL4xBzXCzTTFhSSDYwonbQYRHLfqcPUjMDauopdR0Utmnt6BsfEY1UMWB/YQqFXCP2jbuu2bwlp1sFmYqsRPPKvViqOlaMn5Z35eLffe9xdavDbeehA13/+7JctJ+l5nk4zN/Vx5FjVUU5EGozHFjdenWraXxNSpdFqNkspMQ0GOJwXDpHZ8autThwseNdPdUjQl71kciWvOuPVrlCFfH4FSnAbYQ4r/P/hlIr43F5eMzEJbH4DLJvWTp/icWbASLfwBXIL+sYwkAAA==";
  private static final Log log = LogFactory.getLog(CampaignsTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings currently being processed, so processDataBinding cannot re-enter the same
   * binding while a property change it triggered is still running.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Maps binding id to binding. The TreeMap keeps ids sorted, so applying all of them over keySet
   * goes in a stable alphabetical order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Maps each component id (including "model", "broker" and "tablePanel") to its instance, for
   * getObjectById.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?,?> $previousValues = new HashMap<Object,Object>();

  /**
   * Becomes true at the start of $completeSetup. Until then the addChildren methods and the
   * binding operations do nothing, and $initialize will not run twice.
   */
  private boolean allComponentsCreated;

  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JPanel buttonsPanel;

  protected SwingTable campaignsTable;

  protected JButton deleteCampaignButton;

  /**
   * Created in a field initializer, so it already exists when $initialize calls beforeInit from
   * any constructor.
   */
  protected final CampaignsTableUIHandler handler = createHandler();

  protected CampaignsTableUIModel model;

  protected JButton newCampaignButton;

  protected CampaignsTableUI tablePanel = this;
  private JPanel $JPanel0;
  private JScrollPane $JScrollPane0;

  /**
   * The parent UI is attached before $initialize, so the handler's hooks can already reach it.
   */
  public CampaignsTableUI(fr.lorlerex.quadrige3.ui.swing.ApplicationUI parentUI) {
    fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public CampaignsTableUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public CampaignsTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsTableUI() {
    super();
    $initialize();
  }

  /**
   * The context is initialised before $initialize so that createModel can find the model when it
   * looks it up.
   */
  public CampaignsTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsTableUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public CampaignsTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public CampaignsTableUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public CampaignsTableUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  @Override
  public void applyDataBinding(String $binding) {
    // Installs the binding's listeners only after the components exist, then always pushes the
    // current value once through processDataBinding.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  @Override
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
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
  public void processDataBinding(String $binding, boolean $force) {
    // Unless forced, a binding already in progress is skipped. This breaks loops where setting a
    // component fires a change that re-enters the same binding.
    if (!$force && $activeBindings.contains($binding)) {
      // binding already active
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // The finally block clears the guard even if the binding throws, so later changes are still
      // processed.
      $activeBindings.remove($binding);
    }
  }

  @Override
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  @Override
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(), binding);
  }

  @Override
  public void removeDataBinding(String $binding) {
    // Removes the binding's listeners but leaves it in $bindings, so applyDataBinding can
    // reinstall them later.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }

  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> T getContextValue(Class<T> clazz) {
    // The cast is unchecked. The result is whatever the delegate context holds for that type with
    // no name, or null.
    return (T) delegateContext.getContextValue(clazz, null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends java.awt.Container> O getParentContainer(Class<O> klazz) {
    // Searches upward from this panel. The overload below starts from the given object instead.
    return (O) SwingUtil.getParentContainer(this, klazz);
  }

  @Override
  public <O extends java.awt.Container> O getParentContainer(Object openClass, Class<O> klazz) {
    return (O) SwingUtil.getParentContainer(openClass, klazz);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /**
   * {@inheritDoc}
   */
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

  public void doActionPerformed__on__newCampaignButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
			// Adds a row to the model directly; no handler or action is involved.
			this.model.addNewRow();
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  public SwingTable getCampaignsTable() {
    return campaignsTable;
  }

  public JButton getDeleteCampaignButton() {
    return deleteCampaignButton;
  }

  @Override
  public CampaignsTableUIHandler getHandler() {
    return handler;
  }

  @Override
  public CampaignsTableUIModel getModel() {
    return model;
  }

  public JButton getNewCampaignButton() {
    return newCampaignButton;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker,Component c,String helpId) {
      // Uses the broker passed in, not the broker field.
      broker.installUI(c, helpId);
    }

  public void showHelp(String helpId) {
    // Relies on the broker field, which createBroker sets during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JScrollPane get$JScrollPane0() {
    return $JScrollPane0;
  }

  protected void addChildrenToButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // "Before" is BorderLayout's BEFORE_LINE_BEGINS constraint, so the button row sits at the
    // leading edge of buttonsPanel.
    buttonsPanel.add($JPanel0, "Before");
  }

  protected void addChildrenToTablePanel() {
    if (!allComponentsCreated) {
      return;
    }
    // With no constraint, BorderLayout puts the scroll pane in the centre. "Last"
    // (AFTER_LAST_LINE) puts the buttons below it.
    add($JScrollPane0);
    add(buttonsPanel, "Last");
  }

  protected void createBroker() {
    // Every help request from this panel goes to this help id.
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createButtonsPanel() {
    $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
    buttonsPanel.setName("buttonsPanel");
    buttonsPanel.setLayout(new BorderLayout());
  }

  protected void createCampaignsTable() {
    $objectMap.put("campaignsTable", campaignsTable = new SwingTable());
    campaignsTable.setName("campaignsTable");
  }

  protected void createDeleteCampaignButton() {
    $objectMap.put("deleteCampaignButton", deleteCampaignButton = new JButton());
    deleteCampaignButton.setName("deleteCampaignButton");
    deleteCampaignButton.setText(I18n.t("reefdb.common.delete"));
    deleteCampaignButton.setToolTipText(I18n.t("reefdb.campaign.delete.tip"));
    // No action listener is added here. The delete behaviour is only stored as the
    // DeleteCampaignAction class under the applicationAction client property.
    deleteCampaignButton.putClientProperty("applicationAction", DeleteCampaignAction.class);
  }

  protected CampaignsTableUIHandler createHandler() {
    return new CampaignsTableUIHandler();
  }

  protected void createModel() {
    // The model is not built here; it is taken from the context. If the context has none, model
    // stays null and both bindings leave the buttons untouched.
    $objectMap.put("model", model = getContextValue(CampaignsTableUIModel.class));
  }

  protected void createNewCampaignButton() {
    $objectMap.put("newCampaignButton", newCampaignButton = new JButton());
    newCampaignButton.setName("newCampaignButton");
    newCampaignButton.setText(I18n.t("reefdb.common.new"));
    newCampaignButton.setToolTipText(I18n.t("reefdb.campaign.new.tip"));
    // The listener is created reflectively and calls doActionPerformed__on__newCampaignButton by
    // name, so renaming that method breaks the button.
    newCampaignButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newCampaignButton"));
  }

  private void $completeSetup() {
    // Must be set before the addChildren calls below, because they return early while it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToTablePanel();
    // The table goes into the scroll pane's viewport, so it scrolls and its header is shown.
    $JScrollPane0.getViewport().add(campaignsTable);
    addChildrenToButtonsPanel();
    $JPanel0.add(newCampaignButton);
    $JPanel0.add(deleteCampaignButton);
    // Each binding registers its model listeners and sets its button's initial enabled state. This
    // works because the components and the model already exist.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    newCampaignButton.setAlignmentX(0.5F);
    deleteCampaignButton.setAlignmentX(0.5F);
    setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.campaign.title")));
    newCampaignButton.setIcon(SwingUtil.createActionIcon( "add" ));
    deleteCampaignButton.setIcon(SwingUtil.createActionIcon( "delete" ));
  }

  private void $initialize() {
    // Stops a second initialisation once $completeSetup has run.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before the model and components are created, so the handler sees an empty panel.
    handler.beforeInit(this);
    $objectMap.put("tablePanel", tablePanel);
    // The model is fetched first, so it is available when the bindings are applied in
    // $completeSetup.
    createModel();
    createBroker();
    $objectMap.put("$JScrollPane0", $JScrollPane0 = new JScrollPane());
    $JScrollPane0.setName("$JScrollPane0");
    createCampaignsTable();
    createButtonsPanel();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    createNewCampaignButton();
    createDeleteCampaignButton();
    setName("tablePanel");
    // BorderLayout must be in place before $completeSetup adds children with "Last"-style
    // constraints.
    setLayout(new BorderLayout());
    // Bindings must be registered before $completeSetup, which applies every key in $bindings.
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, when components, bindings and layout are all in place.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // The new button is enabled exactly when model.isSaveEnabled() is true, and it is re-evaluated
    // on each saveEnabled change.
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_NEW_CAMPAIGN_BUTTON_ENABLED, true) {
            @Override
            public void applyDataBinding() {
              if (model != null) {
                model.addPropertyChangeListener("saveEnabled", this);
              }
            }

            @Override
            public void processDataBinding() {
              if (model != null) {
                newCampaignButton.setEnabled(model.isSaveEnabled());
              }
            }

            @Override
            public void removeDataBinding() {
              if (model != null) {
                model.removePropertyChangeListener("saveEnabled", this);
              }
            }
          });
    // The delete button needs both a non-empty selection and saveEnabled. For example, with 2 rows
    // selected and saveEnabled false, it is disabled; after saveEnabled turns true, the listener
    // re-evaluates and enables it.
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_DELETE_CAMPAIGN_BUTTON_ENABLED, true, true) {
            @Override
            public void applyDataBinding() {
                    if (model != null) {
                      model.addPropertyChangeListener("selectedRows", this);
                    }
                    if (model != null) {
                      model.addPropertyChangeListener("saveEnabled", this);
                    }
            }

            @Override
            public void processDataBinding() {
                    // If getSelectedRows() returns null, the button keeps its current state
                    // instead of being disabled.
                    if (model != null && model.getSelectedRows() != null) {
                      deleteCampaignButton.setEnabled(!model.getSelectedRows().isEmpty() && model.isSaveEnabled());
                    }
            }

            @Override
            public void removeDataBinding() {
                    // Both listeners added in applyDataBinding are removed, so no change on the
                    // model can still reach this binding.
                    if (model != null) {
                      model.removePropertyChangeListener("selectedRows", this);
                    }
                    if (model != null) {
                      model.removePropertyChangeListener("saveEnabled", this);
                    }
            }
          });
  }

}
