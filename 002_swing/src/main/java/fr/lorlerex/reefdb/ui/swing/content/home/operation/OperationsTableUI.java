/*
 * Builds a Swing panel that lists sampling operations in a table, with a bar of action buttons
 * beneath it, and keeps the buttons' enabled states in step with a model read from the JAXX
 * context. Every constructor ends in $initialize. It calls the handler's beforeInit, creates each
 * component, registers data bindings, then lays out the tree, applies the bindings and sets icons
 * and help. It finishes by calling the handler's afterInit. Bindings listen for property changes
 * on the model and push the new values onto widgets, while button and table clicks are forwarded
 * to the handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.home.operation;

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
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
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

import static org.nuiton.i18n.I18n.t;

/**
 * The panel is its own root component, since prelevementsPanel is this. It is a JAXX object with
 * an id-to-component map and named bindings, and a help-aware UI paired with a model and a
 * handler.
 */
public class OperationsTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<OperationsTableUIModel, OperationsTableUIHandler>, JAXXObject {


  /**
   * Binding ids. Each names the widget property that one binding in $registerDefaultBindings keeps
   * up to date, and is also that binding's key in $bindings.
   */
  public static final String BINDING_EDIT_MESURE_PRELEVEMENT_ENABLED = "editMesurePrelevement.enabled";

  public static final String BINDING_NEXT_BUTTON_ENABLED = "nextButton.enabled";

  public static final String BINDING_PRELEVEMENTS_PANEL_DUPLIQUER_BOUTON_ENABLED = "prelevementsPanelDupliquerBouton.enabled";

  public static final String BINDING_PRELEVEMENTS_PANEL_EDITER_COMBOBOX_ENABLED = "prelevementsPanelEditerCombobox.enabled";

  public static final String BINDING_PRELEVEMENTS_PANEL_NOUVEAU_BOUTON_ENABLED = "prelevementsPanelNouveauBouton.enabled";

  public static final String BINDING_PRELEVEMENTS_PANEL_SUPPRIMER_BOUTON_ENABLED = "prelevementsPanelSupprimerBouton.enabled";

  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  /**
   * Compressed descriptor text that is decoded only when $getJAXXObjectDescriptor is called.
   * Nothing reads it during construction.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVXzW8bRRSfuHHapJTShn7QJsVJ29SBsqFUtEKltPmq6uKkUW1EIYcw9k7ibdc7293ZZI0VxJ/AnwB3LkjcOCEOnJHoBXHijhAHTkiI92bXu157P9waImW1npn3m/d+783vzX79O8nbFpl5RF1XsRxDaE2m3Ft8+PB+7RGrixVm1y3NFNwi3t9IjuQ2yWE1GLcFOb9ZRvMF33xhmTdNbjCjy/pGmUzYoqUzu8GYEGQ6alG37YVKMH3DNR2rgxo4FYf65Z9/5L5QP/8qR4hrgneTEEohyyqMZLRMcpoqyHHYaZcu6NTYATcszdgBf4/g2LJObXudNtkT8hk5WCZjJrUATJDZwUOWGNLeNQU5ZlpMZ7usCYvtDWowXZDlbUvRti0YsxSLsW21pjiaYu+BI0qdGwKWKg0O0XCTWVRo3FDud97sKq3p7IOSaco9xgTJN7mKqHf/A9Q1hAqhx2oWf8wsQV5PwX4Av1dqd8FuSa4OzY8KRF3Sef1xmbYQ51oXzhOHqpa2w66GUKZOt5UPqSakDYxIs+5gz2AEG12UVuoW13UkVpBTmELXx7oXzqDteAAxIb3a4KYD6TkZMZGDa8xwwg1PMFUTa8x2rO5tYTxiiDYlwZpodDqwfTFgWtIriJIevnRMqeC7NECYEwHa6b5KWnKEgNxBQUejwLlozIcueKNv4u/z+JgJ5s714a5zZ5dRZ4k7AC/IZATd2xRtLwQQhT6IFcfUtScOszwQXFeM2rzaZ7MKTDMLjlaN17jbS7EcX+JuFOVUF4pnn7jhub6lXlrtRIvpPouNBhc82aCfhwqUkgWKkexWJzVXYlIzYTBXhIRLy2smiN7ZiOiBnCqhnIZ6N7JJ8pYDw1A8m/0K/ACmPO093aO9CChn/zk5+fS7X7+90xHcKdj7ROzSrn4BQmhaWPpCw62PemrrCE1fWKPmjU0ybgNLda+ZTMU4VvGnwTnY7xiaK2iu3KV2AyDyB3/5/oeTn/x0gOTukAmdU/UOxfUlMi4akNAG11XXvHVbevTC3iF4vgT/ORQ0bqkoROX2knzzDFtK3WJUsKomdKZ6M0VRnPWlTqqmTZtQ0sZOoJmKwNWz8/P7kKgtE3NYbZnA/3Tbk8QPSsrqSqlaur++tbG4vlreqn60sbrvAt9TMXwHQdfGf/xrsvLN7Q7nI8DBK4nLQ97zH5MxzQAXmWxzfgeLbWuHTZs5Kg87VVzvInHNy/SV8ZZ8LvdxPApcAKVATwl7DjlAVWi4owLqGOB8Puu82QT+DLYnyGHBuV7VzKpccTGdcbAA1kG2DzIDBRKgz7Rl+1M0u+JYu6yF5xSnivPANPpYkhTi2/skU+yywsuD1m5RE9yqS48WZahw8NtS8GCQBd56c0odKd3voWW0zs1WwMu0H7W3QlE7UIpOa9jZoxydTVrdw8yiz8wOE16xMPUB37OL84qtfQr8FG7eLFwpzM0VnonATKnPojAX3ljcdoMaqg7NEBLr0dVReXkRKSaI++VCupTHzHcLNx7YkKaLg9AUS0VWB8ti4kBvUeBVA1zb1WxNXhfy21S3WVAmx6PHB1fHuZXUEp+3ti+1ESUo6zVGkWoZdGqJZ0SjpB91tFaa4V69p+CtZzPHw5GlBzGV9LyczUQ586pvGLaKA4Rr4i69PF0e1DCJofRL0LP2gzE4akyEcb0crenObDSGhEXhGb7dnkk6xJq92jRFC87x8ErXc5nLin3sfzlQPnFX0/MKaE7MGcpvNaCHo+h17jZNqvmr/X4iAXHV7H5vHq4/x569XWmuS27BWmdd+YIkzdwsGI6uxyYk/lNsgCMapdGQscRrqjc3HEtzWXcYt4+Us12kyNLMYKLru2CQdlvDr2n4jguuSmW4MoNTReyER2r+t/Yy1zncjN8ImjJ4s8yNbQ3Wee8wH/kwTzg4vZ/9WS6OgCzotAVnCj6Z31WpoIWaZqCD7/XBj+BzIhMRh3/Gx9N4hNmhES4OENUE1bUdA4v0YQrSpYF8+S0F4bWhES4PjfD20IxeH9qHdwbIyahW9z6mEzCmBvLi76HzmYYwWD7TEBaGRrgyNMLVoREGq6k0BKyIfwGo4bk18xYAAA==";

  private static final Log log = LogFactory.getLog(OperationsTableUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings being processed right now. processDataBinding checks this list to stop a
   * binding from re-entering itself through a property change it caused.
   */
  protected List<Object> $activeBindings = new ArrayList<>();

  protected Map<String, Object> $bindingSources = new HashMap<>();

  /**
   * Being a TreeMap, this returns bindings from getDataBindings sorted by id, not in the order
   * they were registered.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();

  /**
   * Each created component, plus the model, the broker and this panel, is stored here under its
   * id. getObjectById reads from this map.
   */
  protected Map<String, Object> $objectMap = new HashMap<>();

  protected Map<?, ?> $previousValues = new HashMap<>();

  /**
   * This flag stays false until $completeSetup starts. While it is false, the addChildren methods
   * and the binding methods do nothing. Once it is true, a second call to $initialize returns at
   * once.
   */
  private boolean allComponentsCreated;

  /**
   * Field initialisers run before any constructor body, so this context already exists when
   * initContext and createModel use it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JMenuItem editMesurePrelevement;

  /**
   * The handler is created during field initialisation, before the constructor body and before
   * $initialize, so it exists when beforeInit is called. An override of createHandler in a
   * subclass runs before that subclass's own fields are set.
   */
  protected final OperationsTableUIHandler handler = createHandler();

  protected JScrollPane homePrelevementsScrollPane;

  protected OperationsTableUIModel model;

  protected JButton nextButton;

  protected SwingTable operationTable;

  protected JButton prelevementEditerBouton;

  protected JButton prelevementEditerMesuresBouton;

  protected JButton prelevementEditerPhotosBouton;

  /**
   * Points at this panel itself, so it can be registered in $objectMap and configured under the id
   * "prelevementsPanel".
   */
  protected OperationsTableUI prelevementsPanel = this;

  protected JPanel prelevementsPanelButtons;

  protected JButton prelevementsPanelDupliquerBouton;

  protected JComboBox prelevementsPanelEditerCombobox;

  protected JButton prelevementsPanelNouveauBouton;

  protected JButton prelevementsPanelSupprimerBouton;

  protected WaitBlockingLayerUI tableBlockLayer;

  protected JPopupMenu tablePopup;

  private JPanel $JPanel0;

  private JPanel $JPanel1;

  /**
   * The parent UI is linked before $initialize, and $initialize reads the model from the context
   * in createModel.
   */
  public OperationsTableUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public OperationsTableUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  public OperationsTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    // initContext must come before $initialize because createModel looks up OperationsTableUIModel
    // in the context. If the lookup yields null, every binding skips its work, since each one
    // checks model != null.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public OperationsTableUI() {
    // No parent context is attached here, so createModel sees only what delegateContext already
    // holds.
    super();
    $initialize();
  }

  public OperationsTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public OperationsTableUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public OperationsTableUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public OperationsTableUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public OperationsTableUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    // Decodes the descriptor on every call. The result is not cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  public void applyDataBinding(String $binding) {
    // Attaches the binding's listeners, but only once all components exist and only if the id is
    // registered. It then runs processDataBinding once so the widget shows the current model value
    // straight away, instead of waiting for the next change.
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
    // Returns null for an unknown id. That is why the methods below check containsKey before
    // calling it.
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings() {
    // Returns a new array on each call, in id order.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  public void processDataBinding(String $binding, boolean $force) {
    // check binding is not in progress to avoid infinite recurssion
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    // The id is added before processing and removed in finally, so an exception from the binding
    // cannot leave the id stuck in $activeBindings and silence the binding for good. With $force
    // the id can be added twice. ArrayList.remove drops one occurrence per call, so each nested
    // call removes only its own entry.
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    }
    finally {
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  public void registerDataBinding(JAXXBinding binding) {
    // Keyed by binding.getId(). When an id is already present, put replaces the old binding
    // without calling removeDataBinding on it.
    $bindings.put(binding.getId(), binding);
  }

  public void removeDataBinding(String $binding) {
    // Detaches the binding's listeners but leaves the binding in $bindings, so applyDataBinding
    // with the same id can attach it again.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  public <T> T getContextValue(Class<T> clazz) {
    // Looks up by type with a null name, which means the unnamed entry for that class in
    // delegateContext.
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
   * Each do... method is found by this exact name string, passed to JAXXUtil.getEventListener in
   * the matching create method. Renaming one means changing that string too.
   */
  public void doActionPerformed__on__nextButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.onNext();
  }

  public void doActionPerformed__on__prelevementsPanelNouveauBouton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.addSamplingOperations();
  }

  public void doActionPerformed__on__prelevementsPanelSupprimerBouton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    handler.removeSamplingOperations();
  }

  public void doMouseClicked__on__operationTable(MouseEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    // Hands the handler both the click and tablePopup. No code in this class attaches the popup to
    // the table itself.
    handler.autoSelectRowInTable(event, tablePopup);
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JMenuItem getEditMesurePrelevement() {
    return editMesurePrelevement;
  }

  @Override
  public OperationsTableUIHandler getHandler() {
    return handler;
  }

  public JScrollPane getHomePrelevementsScrollPane() {
    return homePrelevementsScrollPane;
  }

  @Override
  public OperationsTableUIModel getModel() {
    return model;
  }

  public JButton getNextButton() {
    return nextButton;
  }

  public SwingTable getOperationTable() {
    return operationTable;
  }

  public JButton getPrelevementEditerBouton() {
    return prelevementEditerBouton;
  }

  public JButton getPrelevementEditerMesuresBouton() {
    return prelevementEditerMesuresBouton;
  }

  public JButton getPrelevementEditerPhotosBouton() {
    return prelevementEditerPhotosBouton;
  }

  public JPanel getPrelevementsPanelButtons() {
    return prelevementsPanelButtons;
  }

  public JButton getPrelevementsPanelDupliquerBouton() {
    return prelevementsPanelDupliquerBouton;
  }

  public JComboBox getPrelevementsPanelEditerCombobox() {
    return prelevementsPanelEditerCombobox;
  }

  public JButton getPrelevementsPanelNouveauBouton() {
    return prelevementsPanelNouveauBouton;
  }

  public JButton getPrelevementsPanelSupprimerBouton() {
    return prelevementsPanelSupprimerBouton;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JPopupMenu getTablePopup() {
    return tablePopup;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    // Uses the broker argument rather than the field. $completeSetup passes in the broker returned
    // by getBroker.
    broker.installUI(c, helpId);
  }

  public void showHelp(String helpId) {
    // Relies on createBroker having set the broker during $initialize.
    getBroker().showHelp(this, helpId);
  }

  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected void addChildrenToHomePrelevementsScrollPane() {
    // Each addChildren method returns early until allComponentsCreated is true. As a result, the
    // component tree is only assembled from $completeSetup, after every child has been created.
    if (!allComponentsCreated) {
      return;
    }
    // The table goes into the scroll pane's viewport, not into the pane itself, which is how a
    // JScrollPane shows a scrollable view.
    homePrelevementsScrollPane.getViewport().add(operationTable);
  }

  protected void addChildrenToPrelevementsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    // Under the BorderLayout set in $initialize, an add with no constraint goes to the center, so
    // the wrapped scroll pane fills the space. The button bar, added at "Last", sits along the
    // bottom.
    add(SwingUtil.boxComponentWithJxLayer(homePrelevementsScrollPane));
    add(prelevementsPanelButtons, "Last");
  }

  protected void addChildrenToPrelevementsPanelButtons() {
    if (!allComponentsCreated) {
      return;
    }
    // "Before" and "After" are the line-start and line-end BorderLayout positions. In
    // left-to-right locales, this puts the action buttons on the left and the Next button on the
    // right.
    prelevementsPanelButtons.add($JPanel0, "Before");
    prelevementsPanelButtons.add($JPanel1, "After");
  }

  protected void addChildrenToTablePopup() {
    if (!allComponentsCreated) {
      return;
    }
    tablePopup.add(editMesurePrelevement);
  }

  protected void createBroker() {
    // Stored under "broker", so getBroker and the help registration in $completeSetup use this
    // same instance.
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createEditMesurePrelevement() {
    $objectMap.put("editMesurePrelevement", editMesurePrelevement = new JMenuItem());
    editMesurePrelevement.setName("editMesurePrelevement");
    // Labels and tooltips come from i18n keys through t, not from literal text.
    editMesurePrelevement.setText(t("reefdb.home.samplingOperation.menu.edit.measurement"));
    editMesurePrelevement.setToolTipText(t("reefdb.home.samplingOperation.menu.edit.measurement.tip"));
    editMesurePrelevement.putClientProperty("help", "reefdb.main.menu.action.home.help");
    // Holds an action class rather than a listener. Unlike the New, Delete and Next buttons, this
    // item gets no ActionListener in this class.
    editMesurePrelevement.putClientProperty("applicationAction", EditOperationMeasurementsAction.class);
  }

  protected OperationsTableUIHandler createHandler() {
    return new OperationsTableUIHandler();
  }

  protected void createHomePrelevementsScrollPane() {
    $objectMap.put("homePrelevementsScrollPane", homePrelevementsScrollPane = new JScrollPane());
    homePrelevementsScrollPane.setName("homePrelevementsScrollPane");
  }

  protected void createModel() {
    // The model is not constructed here but read from the context by type. It may be null, and
    // each binding checks for that.
    $objectMap.put("model", model = getContextValue(OperationsTableUIModel.class));
  }

  protected void createNextButton() {
    $objectMap.put("nextButton", nextButton = new JButton());
    nextButton.setName("nextButton");
    nextButton.setText(t("reefdb.common.next"));
    nextButton.setToolTipText(t("reefdb.home.samplingOperation.next.tip"));
    // The listener is built from a method name, so this string must match
    // doActionPerformed__on__nextButton exactly.
    nextButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__nextButton"));
    nextButton.putClientProperty("help", "reefdb.main.menu.action.home.help");
  }

  protected void createOperationTable() {
    $objectMap.put("operationTable", operationTable = new SwingTable());
    operationTable.setName("operationTable");
    operationTable.addMouseListener((java.awt.event.MouseListener) JAXXUtil.getEventListener(java.awt.event.MouseListener.class, "mouseClicked", this, "doMouseClicked__on__operationTable"));
  }

  protected void createPrelevementEditerBouton() {
    $objectMap.put("prelevementEditerBouton", prelevementEditerBouton = new JButton());
    prelevementEditerBouton.setName("prelevementEditerBouton");
    // The three edit buttons start hidden. They are still added to $JPanel0, and in $completeSetup
    // they are passed to handler.newActionComboBoxModel, which builds the combobox model from
    // them.
    prelevementEditerBouton.setVisible(false);
    prelevementEditerBouton.setText(t("reefdb.common.edit"));
  }

  protected void createPrelevementEditerMesuresBouton() {
    $objectMap.put("prelevementEditerMesuresBouton", prelevementEditerMesuresBouton = new JButton());
    prelevementEditerMesuresBouton.setName("prelevementEditerMesuresBouton");
    prelevementEditerMesuresBouton.setVisible(false);
    prelevementEditerMesuresBouton.setText(t("reefdb.home.samplingOperation.edit.measurement"));
    prelevementEditerMesuresBouton.setToolTipText(t("reefdb.home.samplingOperation.edit.measurement.tip"));
    prelevementEditerMesuresBouton.putClientProperty("applicationAction", EditOperationMeasurementsAction.class);
  }

  protected void createPrelevementEditerPhotosBouton() {
    $objectMap.put("prelevementEditerPhotosBouton", prelevementEditerPhotosBouton = new JButton());
    prelevementEditerPhotosBouton.setName("prelevementEditerPhotosBouton");
    prelevementEditerPhotosBouton.setVisible(false);
    prelevementEditerPhotosBouton.setText(t("reefdb.home.samplingOperation.edit.photo"));
    prelevementEditerPhotosBouton.setToolTipText(t("reefdb.home.samplingOperation.edit.photo.tip"));
    prelevementEditerPhotosBouton.putClientProperty("applicationAction", EditOperationPhotosAction.class);
  }

  protected void createPrelevementsPanelButtons() {
    $objectMap.put("prelevementsPanelButtons", prelevementsPanelButtons = new JPanel());
    prelevementsPanelButtons.setName("prelevementsPanelButtons");
    // BorderLayout lets $JPanel0 and $JPanel1 sit at opposite ends of the bar.
    prelevementsPanelButtons.setLayout(new BorderLayout());
  }

  protected void createPrelevementsPanelDupliquerBouton() {
    $objectMap.put("prelevementsPanelDupliquerBouton", prelevementsPanelDupliquerBouton = new JButton());
    prelevementsPanelDupliquerBouton.setName("prelevementsPanelDupliquerBouton");
    prelevementsPanelDupliquerBouton.setText(t("reefdb.action.duplicate.label"));
    prelevementsPanelDupliquerBouton.setToolTipText(t("reefdb.action.duplicate.tip"));
    prelevementsPanelDupliquerBouton.putClientProperty("applicationAction", DuplicateOperationAction.class);
  }

  protected void createPrelevementsPanelEditerCombobox() {
    $objectMap.put("prelevementsPanelEditerCombobox", prelevementsPanelEditerCombobox = new JComboBox<>());
    prelevementsPanelEditerCombobox.setName("prelevementsPanelEditerCombobox");
  }

  protected void createPrelevementsPanelNouveauBouton() {
    $objectMap.put("prelevementsPanelNouveauBouton", prelevementsPanelNouveauBouton = new JButton());
    prelevementsPanelNouveauBouton.setName("prelevementsPanelNouveauBouton");
    prelevementsPanelNouveauBouton.setText(t("reefdb.common.new"));
    prelevementsPanelNouveauBouton.setToolTipText(t("reefdb.home.samplingOperation.new.tip"));
    prelevementsPanelNouveauBouton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__prelevementsPanelNouveauBouton"));
  }

  protected void createPrelevementsPanelSupprimerBouton() {
    $objectMap.put("prelevementsPanelSupprimerBouton", prelevementsPanelSupprimerBouton = new JButton());
    prelevementsPanelSupprimerBouton.setName("prelevementsPanelSupprimerBouton");
    prelevementsPanelSupprimerBouton.setText(t("reefdb.common.delete"));
    prelevementsPanelSupprimerBouton.setToolTipText(t("reefdb.common.delete"));
    prelevementsPanelSupprimerBouton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__prelevementsPanelSupprimerBouton"));
  }

  protected void createTableBlockLayer() {
    // Its block flag is driven by the "tableBlockLayer.block" binding, and its colour is set from
    // the handler's config in $completeSetup.
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTablePopup() {
    $objectMap.put("tablePopup", tablePopup = new JPopupMenu());
    tablePopup.setName("tablePopup");
  }

  private void $completeSetup() {
    // Set first, because every addChildren method and every binding operation does nothing while
    // this flag is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToPrelevementsPanel();
    addChildrenToHomePrelevementsScrollPane();
    addChildrenToTablePopup();
    addChildrenToPrelevementsPanelButtons();
    // FlowLayout shows these in the order they are added: New, Duplicate, the edit combobox, the
    // three hidden edit buttons, then Delete.
    $JPanel0.add(prelevementsPanelNouveauBouton);
    $JPanel0.add(prelevementsPanelDupliquerBouton);
    $JPanel0.add(prelevementsPanelEditerCombobox);
    $JPanel0.add(prelevementEditerBouton);
    $JPanel0.add(prelevementEditerMesuresBouton);
    $JPanel0.add(prelevementEditerPhotosBouton);
    $JPanel0.add(prelevementsPanelSupprimerBouton);
    $JPanel1.add(nextButton);
    // Passes every registered binding id to JAXXUtil together, after the tree is built. Binding
    // calls made before this point were ignored by the allComponentsCreated checks.
    JAXXUtil.applyDataBinding(OperationsTableUI.this, $bindings.keySet());
    prelevementsPanelNouveauBouton.setAlignmentX(0.5f);
    prelevementsPanelDupliquerBouton.setAlignmentX(0.5f);
    prelevementsPanelEditerCombobox.setAlignmentX(0.5f);
    prelevementsPanelSupprimerBouton.setAlignmentX(0.5f);
    nextButton.setAlignmentX(0.5f);
    setBorder(BorderFactory.createTitledBorder(t("reefdb.home.samplingOperation.title")));
    // Needs the handler's config to be available by this point.
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    editMesurePrelevement.setIcon(SwingUtil.createActionIcon("edit"));
    prelevementsPanelNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
    prelevementsPanelDupliquerBouton.setIcon(SwingUtil.createActionIcon("copy"));
    // The combobox model is built from the three hidden edit buttons, which is why they had to be
    // created before this call.
    prelevementsPanelEditerCombobox.setModel(handler.newActionComboBoxModel(prelevementEditerBouton, prelevementEditerMesuresBouton, prelevementEditerPhotosBouton));
    prelevementEditerBouton.setIcon(SwingUtil.createActionIcon("edit"));
    prelevementEditerMesuresBouton.setIcon(SwingUtil.createActionIcon("edit"));
    prelevementEditerPhotosBouton.setIcon(SwingUtil.createActionIcon("edit"));
    prelevementsPanelSupprimerBouton.setIcon(SwingUtil.createActionIcon("delete"));
    nextButton.setIcon(SwingUtil.createActionIcon("next"));
    // Help ids are registered on the menu item and the Next button before prepareUI is called on
    // the whole panel.
    final ReefDbHelpBroker _broker = getBroker();
    registerHelpId(_broker, editMesurePrelevement, "reefdb.main.menu.action.home.help");
    registerHelpId(_broker, nextButton, "reefdb.main.menu.action.home.help");
    _broker.prepareUI(this);
  }

  private void $initialize() {
    // This guard makes repeated calls harmless once setup has run.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model and any component exist, so the handler cannot use them
    // yet. afterInit, at the end, sees a fully built and bound panel.
    handler.beforeInit(this);
    $objectMap.put("prelevementsPanel", prelevementsPanel);
    // The model only has to exist by the time $completeSetup applies the bindings. Every component
    // must exist before $completeSetup adds and configures it.
    createModel();
    createBroker();
    createTableBlockLayer();
    createHomePrelevementsScrollPane();
    createTablePopup();
    createEditMesurePrelevement();
    createOperationTable();
    createPrelevementsPanelButtons();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new FlowLayout());
    createPrelevementsPanelNouveauBouton();
    createPrelevementsPanelDupliquerBouton();
    createPrelevementsPanelEditerCombobox();
    createPrelevementEditerBouton();
    createPrelevementEditerMesuresBouton();
    createPrelevementEditerPhotosBouton();
    createPrelevementsPanelSupprimerBouton();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new FlowLayout());
    createNextButton();
    setName("prelevementsPanel");
    // The layout is set after the children are created but before $completeSetup adds them with
    // BorderLayout constraints.
    setLayout(new BorderLayout());
    // Nothing in this class reads the "panelType" client property.
    prelevementsPanel.putClientProperty("panelType", "edition");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Every binding follows the same pattern. applyDataBinding adds a listener on a named model
   * property, processDataBinding pushes the model value onto a widget, and removeDataBinding
   * removes the listener. Each step is skipped when model is null.
   */
  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_TABLE_BLOCK_LAYER_BLOCK, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("loading", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Blocks the table area for as long as the model reports that it is loading.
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
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_EDIT_MESURE_PRELEVEMENT_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("singleSelectedRow", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // The menu item is enabled only when getSingleSelectedRow returns a non-null row.
          editMesurePrelevement.setEnabled(model.getSingleSelectedRow() != null);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("singleSelectedRow", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PRELEVEMENTS_PANEL_NOUVEAU_BOUTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("surveyEditable", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // New depends only on whether the survey is editable, not on the selection.
          prelevementsPanelNouveauBouton.setEnabled(model.isSurveyEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("surveyEditable", this);
        }
      }
    });
    // Listens to two properties, so a change to either the selection or the survey's editability
    // recomputes the Duplicate state.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PRELEVEMENTS_PANEL_DUPLIQUER_BOUTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("surveyEditable", this);
        }
      }

      @Override
      public void processDataBinding() {
        // If getSelectedRows is null, the button keeps whatever state it had. For example, two
        // selected rows in an editable survey give a size of 2, so Duplicate is disabled. One
        // selected row in a non-editable survey is also disabled.
        if (model != null && model.getSelectedRows() != null) {
          prelevementsPanelDupliquerBouton.setEnabled(model.getSelectedRows().size() == 1 && model.isSurveyEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("surveyEditable", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PRELEVEMENTS_PANEL_EDITER_COMBOBOX_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          // Enabled only when exactly one row is selected. Unlike Duplicate and Delete,
          // editability is not checked here.
          prelevementsPanelEditerCombobox.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_PRELEVEMENTS_PANEL_SUPPRIMER_BOUTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("surveyEditable", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null && model.getSelectedRows() != null) {
          // Unlike Duplicate, Delete accepts any non-empty selection. Three selected rows in an
          // editable survey enable it, and zero rows disable it. A null list leaves the state
          // unchanged.
          prelevementsPanelSupprimerBouton.setEnabled(!model.getSelectedRows().isEmpty() && model.isSurveyEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("surveyEditable", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NEXT_BUTTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("survey", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // Next is enabled as soon as the model holds a survey, whatever is selected.
          nextButton.setEnabled(model.getSurvey() != null);
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("survey", this);
        }
      }
    });

  }

}
