/*
 * Builds a Swing panel that shows a table of PMFM rows for a control rule, with add and delete
 * buttons in a strip below it, and keeps the buttons' enabled state in step with a model read from
 * the JAXX context. Every constructor ends in $initialize, which calls the handler's beforeInit,
 * then creates the model, help broker, scroll pane, table, two inner panels and buttons, and
 * registers two data bindings. $completeSetup then lays out the children and applies the bindings
 * before the handler's afterInit runs. The allComponentsCreated flag holds back layout and binding
 * work until every component exists. Button clicks reach small methods that pass the work to the
 * handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.rule.pmfm;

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
 * Acts as a JAXX object, a help-aware UI and a ReefDb UI typed by its model and handler, so other
 * code can reach its components by id, its bindings by id, and its context values by class.
 */
public class ControlPmfmTableUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>,ReefDbUI<ControlPmfmTableUIModel, ControlPmfmTableUIHandler>, JAXXObject 
{

    
  /** Constant <code>BINDING_ADD_PMFM_BUTTON_ENABLED="addPmfmButton.ena"{trunked}</code> */
  public static final String BINDING_ADD_PMFM_BUTTON_ENABLED = "addPmfmButton.enabled";

    
  /** Constant <code>BINDING_REMOVE_PMFM_BUTTON_ENABLED="removePmfmButt"{trunked}</code> */
  public static final String BINDING_REMOVE_PMFM_BUTTON_ENABLED = "removePmfmButton.enabled";
  /**
   * Compressed descriptor text; $getJAXXObjectDescriptor decodes it on every call and keeps no
   * cached result.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Vz29TRxBem9ghTik/QiE0oSQBpYmQ1kXcmqpAoBFJzQ/FQYrwoVl7N87SfW+XfevkRRFV/wT+BLhzQeqtp6qHnnvoBfEvVFUPvVad2Wf7xfYjSQWWvHreme+bb+bNjF/9SQqRJdNPWBxT2wqdDARdubW+/qD+RDTcHRE1rDROW5J8cnmSr5FR3r2PHLlcqyC83IaXb+vA6FCE+9ALFVKK3K4S0ZYQzpGLvYhGFJWrXfNCbFq2w9oVlcX64u+/8s/5jy/zhMQG1I1AKlOHodJMhiokL7kjZyDSNisrFjZBhpVhE/SewLvbikXRfRaIp+QHMlwhRcMskDkyc/SUPYfHxwZiNXTorFYPg81gjdWVeLTsyNKmpXLTikBYaoXY5HXakjTaASUU/YGYBixkTQGJKUENgCG1fiJjfJyiI4VAc6Ec+fbDEN9DtpS9WLf6e2EduXoA/Sr8vlO/C7hF753Czw8GeMhClHseax63CVaqDXBSaELgSBd/qr+EjtB9Qp62GLeyKa6nWhx60So+ewASnenyHb+y4uN/AW+nR4C/7Y3d8b2Gvz/FY7xrO8E4R02LLedAIRnrIUtu0XUizQQU622RgvD+UtvHkomeVoYhoemQpF2cq5ECvjyYxPHa4FytgimZqPG+iUJCb/333NgfP7/9aakzRiWI/Umm674tAO1trDbQBhJDn0xmqOWkKt9jZqEGwygUrBC/IiYzhFXbZhAH8U4jnCKc3mXRFlAUht/88uu5jd+PkfwSKSnN+BJD/2Uy4rYsVEErHpsbN72ij3aOw3kKvnnsT2059ueNvUX/lAB3acMK5sSadErwxDLn5mbanZsOgEOHmfn5Z5DWd9tMSc4AXmF17NGLewdAnsVQ58mMOneTrY/89s9Y9fXNTq1zkPuFd7qn9S48JkUZKhkKv7Ta+yhzSY2aSLS4TvdO1iYimavItKf0c39eHSjukCMlqKXU4TKCyTFoeQe3IoadeLpdlYYOAh1Sbxp1Wqs1ada8x/hA3cAJagd7cViEKAEgZ/f88qIy+oZLP7lzWFcUdM0XDJ+uk/55+7/SixBDONFVf7ZXfcfam8DEQAKJX38OX2bkMDU7OzWdXDeFS96w4Kt6J5qbR8fAuN13ZDqwJw5LNgf5KbarwZl8/BW0L5uqy5DDIvp6gD+HZ+lQRrxexaOazXDhvRkmj5BVCaaxGQbwv7V+ANNnR9KycQDD9BG0DMlGsrHfS4U8RMV/oYSXYqIJAAA=";
  private static final Log log = LogFactory.getLog(ControlPmfmTableUI.class);
  private static final long serialVersionUID = 1L;
	/**
	 * Ids of bindings being processed right now; processDataBinding adds an id before running it
	 * and removes it in a finally block, so a nested unforced call for the same id returns at once
	 * instead of looping.
	 */
	protected List<Object> $activeBindings = new ArrayList<Object>();

	protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

	/**
	 * A TreeMap keyed by binding id, so getDataBindings returns bindings in id order, for example
	 * "addPmfmButton.enabled" before "removePmfmButton.enabled"; registering the same id again
	 * replaces the earlier binding.
	 */
	protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

	protected Map<String, Object> $objectMap = new HashMap<String, Object>();

	protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
	/**
	 * False until $completeSetup sets it; until then applying, processing and removing bindings
	 * and adding children do nothing, and a second $initialize call returns early.
	 */
	private boolean allComponentsCreated;

	/**
	 * Backs every get, set and remove context call on this panel; createModel reads the model from
	 * it, so the constructors that take a parent context set it up before $initialize.
	 */
	protected final JAXXContext delegateContext = new DefaultJAXXContext();
	protected JScrollPane ControlPmfmTableUIPanel;
	protected JButton addPmfmButton;
	protected ReefDbHelpBroker broker;
	protected SwingTable controlPmfmTable;
	/**
	 * Self reference, stored in $objectMap under "controlPmfmTableUI" and used to set the
	 * validator client property.
	 */
	protected ControlPmfmTableUI controlPmfmTableUI = this;

	/**
	 * Set in a field initializer, so the handler exists before any constructor body calls
	 * $initialize, which uses it for beforeInit and afterInit.
	 */
	protected final ControlPmfmTableUIHandler handler = createHandler();
	/**
	 * Taken from the context, not built here, so it is null when no ControlPmfmTableUIModel was
	 * placed there; both bindings check for null before using it.
	 */
	protected ControlPmfmTableUIModel model;
	protected JButton removePmfmButton;
	private JPanel $JPanel0;
	private JPanel $JPanel1;

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param parentUI a {@link fr.lorlerex.quadrige3.ui.swing.ApplicationUI} object.
   */
  public ControlPmfmTableUI(ApplicationUI parentUI){
    // Runs before $initialize, so the parent link is in place when beforeInit and createModel run.
    ApplicationUIUtil.setParentUI(this,parentUI);
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ControlPmfmTableUI(LayoutManager layout, boolean isDoubleBuffered){
    super(  layout,isDoubleBuffered);
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ControlPmfmTableUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered){
    super(  layout,isDoubleBuffered);
    // Context setup must come before $initialize, because createModel looks the model up in this
    // panel's context.
    JAXXUtil.initContext(this,parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   */
  public ControlPmfmTableUI() {
    super();
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public ControlPmfmTableUI(JAXXContext parentContext){
    super();
    JAXXUtil.initContext(this,parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param isDoubleBuffered a boolean.
   */
  public ControlPmfmTableUI(boolean isDoubleBuffered){
    super(  isDoubleBuffered);
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public ControlPmfmTableUI(JAXXContext parentContext, boolean isDoubleBuffered){
    super(  isDoubleBuffered);
    JAXXUtil.initContext(this,parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ControlPmfmTableUI(LayoutManager layout){
    super(  layout);
    $initialize();
  }

  /**
   * <p>Constructor for ControlPmfmTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param layout a {@link java.awt.LayoutManager} object.
   */
  public ControlPmfmTableUI(JAXXContext parentContext, LayoutManager layout){
    super(  layout);
    JAXXUtil.initContext(this,parentContext);
    $initialize();
  }
  
    
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
    }
  


  /** {@inheritDoc} */
  public void applyDataBinding(String $binding) {
    // Attaches the binding's listeners only once all components exist and the id is registered,
    // then always asks processDataBinding to push the current model value into the component.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
          getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>get$objectMap.</p>
   *
   * @return a {@link java.util.Map} object.
   */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /**
   * <p>getDataBinding.</p>
   *
   * @param bindingId a {@link java.lang.String} object.
   * @return a {@link jaxx.runtime.JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String bindingId) {
    return $bindings.get(bindingId);
  }

  /**
   * <p>Getter for the field <code>dataBindings</code>.</p>
   *
   * @return an array of {@link jaxx.runtime.JAXXBinding} objects.
   */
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



  /** {@inheritDoc} */
  public void processDataBinding(String $binding, boolean $force) {
    // Re-entry guard: while "removePmfmButton.enabled" is being processed, an unforced nested call
    // with that id returns here; passing force as true skips the guard.
    if (!$force && $activeBindings.contains($binding)) return;
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
         getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    // The binding is keyed by its own id; an existing entry with that id is replaced.
    $bindings.put(binding.getId(), binding);
  }

  /**
   * <p>removeDataBinding.</p>
   *
   * @param $binding a {@link java.lang.String} object.
   */
  public void removeDataBinding(String $binding) {
    // Only detaches the binding's listeners; the binding stays registered and can be applied
    // again.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
          getDataBinding($binding).removeDataBinding();
    }
  }
  
  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz) {
    // A null name selects the unnamed entry for the class, the same entry that setContextValue(T)
    // writes.
    return delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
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
    // Searches upward from this panel for the nearest ancestor of the given class.
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object someone, Class<O> klass) {
    return SwingUtil.getParentContainer(someone, klass);
  }

  /** {@inheritDoc} */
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
   * <p>doActionPerformed__on__addPmfmButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__addPmfmButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
          log.debug(event);
        }
    
    // The event is only logged at debug level; opening the dialog is left to the handler.
    handler.openAddPmfmDialog();
  }

  /**
   * <p>doActionPerformed__on__removePmfmButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__removePmfmButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
          log.debug(event);
        }
    
    // The handler decides which rows to remove; this button is enabled only while the model is
    // editable and has selected rows.
    handler.removePmfm();
  }

  /**
   * <p>Getter for the field <code>addPmfmButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getAddPmfmButton() {
    return addPmfmButton;
  }

  /** {@inheritDoc} */
  @Override
  public ReefDbHelpBroker getBroker() {
    return this.broker;
  }

  /**
   * <p>Getter for the field <code>controlPmfmTable</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
  public SwingTable getControlPmfmTable() {
    return controlPmfmTable;
  }

  /**
   * <p>Getter for the field <code>ControlPmfmTableUIPanel</code>.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
  public JScrollPane getControlPmfmTableUIPanel() {
    return ControlPmfmTableUIPanel;
  }

  /** {@inheritDoc} */
  @Override
  public ControlPmfmTableUIHandler getHandler() {
    return this.handler;
  }

  /** {@inheritDoc} */
  @Override
  public ControlPmfmTableUIModel getModel() {
    return this.model;
  }

  /**
   * <p>Getter for the field <code>removePmfmButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getRemovePmfmButton() {
    return removePmfmButton;
  }

  /** {@inheritDoc} */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId) {
    // Installs help on the broker passed in, which need not be this panel's own broker.
    broker.installUI(component,helpId);
  }

  /** {@inheritDoc} */
  public void showHelp(String helpId) {
    // Uses the broker made in createBroker.
    getBroker().showHelp(this, helpId);
  }
  
  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * The scroll pane goes in with no constraint, which the BorderLayout set in $initialize places
   * in the centre; $JPanel0 goes in at "Last", the bottom edge.
   */
  protected void addChildrenToControlPmfmTableUI() {
    if (!allComponentsCreated) {
        return;
      }
    add(ControlPmfmTableUIPanel);
    add($JPanel0, "Last");
  }

  protected void addChildrenToControlPmfmTableUIPanel() {
    if (!allComponentsCreated) {
        return;
      }
    // The table becomes the scroll pane's view, so it scrolls when it has more rows than fit.
    ControlPmfmTableUIPanel.getViewport().add(controlPmfmTable);
  }

  protected void createAddPmfmButton() {
    $objectMap.put("addPmfmButton", addPmfmButton = new JButton());
    addPmfmButton.setName("addPmfmButton");
    // Labels and tooltips come from I18n keys and are resolved once, when the button is built.
    addPmfmButton.setText(I18n.t("reefdb.common.add", new Object[0]));
    addPmfmButton.setToolTipText(I18n.t("reefdb.rule.pmfm.add.tip", new Object[0]));
    // JAXXUtil builds an ActionListener that calls the named method on this panel by its name
    // string, so renaming doActionPerformed__on__addPmfmButton breaks the wiring with no compile
    // error.
    addPmfmButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__addPmfmButton"));
  }

  protected void createBroker() {
    // The broker is created with "reefdb.home.help" as its help key.
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createControlPmfmTable() {
    $objectMap.put("controlPmfmTable", controlPmfmTable = new SwingTable());
    controlPmfmTable.setName("controlPmfmTable");
  }

  protected void createControlPmfmTableUIPanel() {
    $objectMap.put("ControlPmfmTableUIPanel", ControlPmfmTableUIPanel = new JScrollPane());
    ControlPmfmTableUIPanel.setName("ControlPmfmTableUIPanel");
  }

  protected ControlPmfmTableUIHandler createHandler() {
    return new ControlPmfmTableUIHandler();
  }

  /**
   * <p>createModel.</p>
   */
  protected void createModel() {
    // Reads the model from the context; the component is stored under "model" even when the value
    // is null.
    $objectMap.put("model", model = getContextValue(ControlPmfmTableUIModel.class));
  }

  protected void createRemovePmfmButton() {
    $objectMap.put("removePmfmButton", removePmfmButton = new JButton());
    removePmfmButton.setName("removePmfmButton");
    removePmfmButton.setText(I18n.t("reefdb.common.delete", new Object[0]));
    removePmfmButton.setToolTipText(I18n.t("reefdb.rule.pmfm.delete.tip", new Object[0]));
    // Same reflective wiring as the add button, bound to doActionPerformed__on__removePmfmButton
    // by name.
    removePmfmButton.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__removePmfmButton"));
  }

  private void $completeSetup() {
    // The flag must be set before the next calls, or the addChildren methods and the binding step
    // below would skip their work; applying the bindings here hooks the listeners and sets each
    // button's starting enabled state.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
         log.debug(this); //$NON-NLS-1$
       }
    addChildrenToControlPmfmTableUI();
    addChildrenToControlPmfmTableUIPanel();
    // "Before" places the button panel at the leading edge of the bottom strip, and its FlowLayout
    // lines the two buttons up side by side.
    $JPanel0.add($JPanel1, "Before");
    $JPanel1.add(addPmfmButton);
    $JPanel1.add(removePmfmButton);
  // start JAXXBinding JAXXDataBinding
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    // end JAXXBinding JAXXDataBinding
    addPmfmButton.setAlignmentX(0.5f);
    removePmfmButton.setAlignmentX(0.5f);
    // The titled border uses the same I18n key as the validatorLabel client property.
    this.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.rule.pmfm.title")));
      // Icons come from SwingUtil's action icons named "add" and "delete".
      addPmfmButton.setIcon(SwingUtil.createActionIcon("add"));
    removePmfmButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  private void $initialize() {
    // init components
    if (allComponentsCreated) {
      // Guards against building the components twice; after $completeSetup the flag is true.
      return; // already initialized, skip
    }
    if (log.isDebugEnabled()) {
      log.debug(this); //$NON-NLS-1$
    }
    // beforeInit runs before any component exists, while afterInit at the end runs after layout
    // and the initial binding values, so the handler can rely on both there.
    handler.beforeInit(this);
    $objectMap.put("controlPmfmTableUI", controlPmfmTableUI);
    // The model must exist before the bindings are applied, since each binding listens to it and
    // reads from it.
    createModel();
    createBroker();
    createControlPmfmTableUIPanel();
    createControlPmfmTable();
    // $JPanel0 is the bottom strip; it uses BorderLayout so $JPanel1 can be placed with the
    // "Before" constraint.
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new BorderLayout());
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new FlowLayout());
    createAddPmfmButton();
    createRemovePmfmButton();
    setName("controlPmfmTableUI");
    // BorderLayout is set before $completeSetup adds children, because the "Last" constraint used
    // there only has meaning in a BorderLayout.
    setLayout(new BorderLayout());
    // Gives validation code a readable label for this panel, taken from the same key as the border
    // title.
    controlPmfmTableUI.putClientProperty("validatorLabel", I18n.t("reefdb.rule.pmfm.title"));
    // Bindings must be registered before $completeSetup, which only applies ids already present in
    // $bindings.
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Registers two bindings: one ties the add button to the model's editable flag, the other ties
   * the delete button to editable plus the current row selection.
   */
  private void $registerDefaultBindings() {
    // binding ControlPmfmTableUI.addPmfmButton.enabled to model.editable
    registerDataBinding(new DefaultJAXXBinding(this, "addPmfmButton.enabled", true) {

      @Override
      public void applyDataBinding() {
         // Listens only to "editable" changes; each change reprocesses this binding.
         if (model != null) {
           model.addPropertyChangeListener("editable", this);
         }
      }
        
      @Override
      public void processDataBinding() {
        if (model != null) {
          // Example: editable false leaves the add button disabled, and editable true enables it.
          addPmfmButton.setEnabled( model.isEditable());
        }
      }
  
      @Override
      public void removeDataBinding() {
         if (model != null) {
           model.removePropertyChangeListener("editable", this);
         }
      }
    });
    // binding ControlPmfmTableUI.removePmfmButton.enabled to model.editable and model.selectedRows
    registerDataBinding(new DefaultJAXXBinding(this, "removePmfmButton.enabled", true, true) {

      @Override
      public void applyDataBinding() {
         // Listens to both "editable" and "selectedRows", so either change re-evaluates the delete
         // button.
         if (model != null) {
           model.addPropertyChangeListener("editable", this);
         }
         if (model != null) {
           model.addPropertyChangeListener("selectedRows", this);
         }
      }
        
      @Override
      public void processDataBinding() {
        // If selectedRows is null the button keeps whatever state it had; otherwise it is enabled
        // only when editable and at least one row is selected, so editable true with no rows gives
        // disabled, editable true with one row gives enabled, and editable false with rows gives
        // disabled.
        if (model != null && model.getSelectedRows() != null) {
          removePmfmButton.setEnabled( model.isEditable() && !model.getSelectedRows().isEmpty());
        }
      }
  
      @Override
      public void removeDataBinding() {
         // Removes the same two listeners that applyDataBinding added, leaving the button in its
         // last state.
         if (model != null) {
           model.removePropertyChangeListener("editable", this);
         }
         if (model != null) {
           model.removePropertyChangeListener("selectedRows", this);
         }
      }
    });
  }



}
