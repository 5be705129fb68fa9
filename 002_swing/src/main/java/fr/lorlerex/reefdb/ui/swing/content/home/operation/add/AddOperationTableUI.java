package fr.lorlerex.reefdb.ui.swing.content.home.operation.add;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbUIContext;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Modal dialog for adding operations: a count, a name prefix and a table, with Cancel and Validate
 * handed to the handler. The model is taken from the context, and the count, prefix and Validate
 * state follow it through the three bindings registered below.
 */
public class AddOperationTableUI extends JDialog implements ReefDbUI<AddOperationTableUIModel, AddOperationTableUIHandler>, JAXXObject
{

  /** Constant <code>BINDING_NB_OPERATION_EDITOR_NUMBER_VALUE="nbOperationEditor.numberValue"</code> */
  public static final String BINDING_NB_OPERATION_EDITOR_NUMBER_VALUE = "nbOperationEditor.numberValue";
  /** Constant <code>BINDING_OPERATION_NAME_PREFIX_EDITOR_TEXT="operationNamePrefixEditor.text"</code> */
  public static final String BINDING_OPERATION_NAME_PREFIX_EDITOR_TEXT = "operationNamePrefixEditor.text";
  /** Constant <code>BINDING_VALID_BUTTON_ENABLED="validButton.enabled"</code> */
  public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1Wz28bRRSeuLGTOEmTkBJStRUhrWhyGbcqByTzo2lSg6vEsWpTVeQQxrsTZ6rxznZ2ttlgBfEncIEziCsXJG6cEAfOHLgg/gWEOHBFvJldr73xbm3URsrannnve997b943+92fKO9J9MYTEgRY+o5iHYofbD1+vN96Qi21Qz1LMlcJicK/iRzKHaBZO173FLp+sKvdS5F7aVt0XOFQZ8C7vIuKnjrl1DumVCl0LelheV6pEW+XA9eXPdSYVBrq13//lfvC/vybHEKBC+zmIJW1UV79TCZ3UY7ZCr0CkZ6REidOG2hI5rSB77xe2+bE82qkQ5+iz9DULiq4RAKYQuvjp2wwjH/gQixi2/sulUQx4ewwwkVboeqRxOxI0g6VWFJ6ZLewz7B3AkywJRwFwPhYQDqi54kBBm8NQDVJi9OPqq5rQhUUyneETblCtZeGvacB+wGmbzyoE4fyW5CUrlUQgYar2mgmtl10WjHaLmlpXkkfs6iNF2KfpQGf+zaDkipUHkjmqU9sydr0zmA+URuw43daYFMzH6F3En01Tle3ty7pEQtiEpeStpdTbHuMVhJpNGmgKoxyOwlQhEMhONeFUei1hEcj3klWbImcb4BC+PnZK22FG/q7cdBI14badVv/XkoGm7OIY1F+z1cKTgRaTjAMV7Xl9dhh9hnhzO7v3Iy2JbqSGD8YbNwf7P7kTRygvPRhGRpxMKwFD2ErVIHVcyqgAc3uvyvLv/34xw+V3ujPQ+xXU00HlAtG0pW6mYrp0Avh3PuK8dIeccsHaMajHGTPyNrVFGKNaBvIQbwl7Y61O/6QeMcAkZ/6/aefVz759QLKVVCRC2JXiLavohl1LKEKgtuB+/5dw2juZBqei/B/QaEZ2GWfhn2eVNKHj7xiSv+8GY2tmVKPdFwOfYnPBnboCY4s9cwTHgEEUL6rKeWLc2jN/PLPcuP7u70STkBKlzPN+2XMf4wKzAES1OhnJI2pejnretS3RV8C00QRpaqiGylNyTzvDNVsQqFCS0gbmonq3XvmW1jsU2xJShRt6qLY4c6G2lgfs4zrm5tnga+Dlk1R9Ld3kW6H7s4oWjmYNK51pKLVYbk7JGJnuj0gEzDOowlFMmYA0zgN6eooetNw0oivRF24PtxGpe4xcWwOIdpUbQvniLU3NjHztnomgwK6sQnciyGl5qkL522hW4ULpA3ulu4nbM+H23WiFJUgJSvdaq15+NbhTvWDarNxWN9qNu8/rIHhdDSIpyAmA0kAJgzJiYndk6NbGSQbYDjIL7Q3LC8ehoO871SE5cMwF7p6JM50MOPxiHA9Yqtdc0tq4FqfhIGYbFECwadCi9QTMXxD/b/TcaWbebH0T0l59ClJQck+MpkX3xjcs8sakV3r13N/OMxG+mBlX6+jKE3C1cVuv+3sObQjHGbBi2VULXgTgBUc3mu4E+8XQSEgUFW/+aBCuB2zv5TmDEdGCcGbzG1mG6WllbhUR2WSH8rk9WQcc+GCqGXmQiyLuirOZSXd/Xw2mWZT1NFyB2/HS1FPmfdI72Y0cfCNYBzp5uRUgDG6+A7EI2st5thwrt8bgp7Qz+JIRL38pX58lY6w+MIIN8bIapJZ4ftQBsabY7H49jkIm4DwH1a8yZ60DQAA";
  private static final Log log = LogFactory.getLog(AddOperationTableUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings currently running. processDataBinding uses this list to stop a binding from
   * re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  /**
   * A TreeMap keeps bindings ordered by id, so getDataBindings and the apply loop in
   * $completeSetup always visit them in the same sorted order.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  protected Map<String, Object> $objectMap = new java.util.HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new java.util.HashMap<Object, Object>();
  /**
   * Stays false until $completeSetup starts. While false, the addChildren methods and the binding
   * methods do nothing, and $initialize runs in full.
   */
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected AddOperationTableUI addOperationDialog = this;
  protected SwingTable addOperationTable;
  protected JButton cancelButton;
  /**
   * This field initializer runs before any constructor body, so the handler exists when
   * $initialize calls beforeInit. An override of createHandler runs before a subclass's own fields
   * are initialized.
   */
  protected final AddOperationTableUIHandler handler = createHandler();
  protected AddOperationTableUIModel model;
  protected NumberEditor nbOperationEditor;
  protected JLabel nbOperationLabel;
  protected JTextField operationNamePrefixEditor;
  protected JLabel operationNamePrefixLabel;
  protected JScrollPane scrollPane;
  protected JButton validButton;
  private JPanel $JPanel0;
  private JPanel $JPanel1;

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param context a {@link fr.lorlerex.reefdb.ui.swing.ReefDbUIContext} object.
   */
  public AddOperationTableUI(fr.lorlerex.reefdb.ui.swing.ReefDbUIContext context)
  {
    // The owner comes from the context, so a null context fails here. The application context is
    // set before $initialize, which is where beforeInit and createModel run.
    super(context.getExistingActionUI());
    fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil.setApplicationContext(this, context);
    $initialize();
  }

  public AddOperationTableUI(Dialog owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Dialog owner) {
    super(owner);
    // The parent context is attached before $initialize so that createModel can look up the model
    // in it. Constructors without a parent context build the UI from whatever the delegate context
    // already holds.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Dialog owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param modal a boolean.
   */
  public AddOperationTableUI(JAXXContext parentContext, Dialog owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   */
  public AddOperationTableUI() {
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   */
  public AddOperationTableUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Frame owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Frame owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Frame owner, boolean modal) {
    super(owner, modal);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param modal a boolean.
   */
  public AddOperationTableUI(JAXXContext parentContext, Frame owner, boolean modal) {
    super(owner, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Frame owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Frame owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public AddOperationTableUI(JAXXContext parentContext, Frame owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Frame} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Window owner) {
    super(owner);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Window owner) {
    super(owner);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Window owner, ModalityType modalityType) {
    super(owner, modalityType);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Window owner, ModalityType modalityType) {
    super(owner, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Window owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Window owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Window owner, String title, ModalityType modalityType) {
    super(owner, title, modalityType);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType) {
    super(owner, title, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Dialog owner, String title) {
    super(owner, title);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Dialog owner, String title) {
    super(owner, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Window} object.
   * @param title a {@link java.lang.String} object.
   * @param modalityType a {@link java.awt.Dialog.ModalityType} object.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Window owner, String title, ModalityType modalityType, GraphicsConfiguration gc) {
    super(owner, title, modalityType, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   */
  public AddOperationTableUI(JAXXContext parentContext, Dialog owner, String title, boolean modal) {
    super(owner, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public AddOperationTableUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    $initialize();
  }

  /**
   * <p>Constructor for AddOperationTableUI.</p>
   *
   * @param parentContext a {@link jaxx.runtime.JAXXContext} object.
   * @param owner a {@link java.awt.Dialog} object.
   * @param title a {@link java.lang.String} object.
   * @param modal a boolean.
   * @param gc a {@link java.awt.GraphicsConfiguration} object.
   */
  public AddOperationTableUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc) {
    super(owner, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * This decodes the compressed descriptor again on every call and returns a new object each time.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String $binding) {
    // A registered binding only attaches its listener once all components exist. The value is
    // pushed either way, but processDataBinding applies the same guard.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    // Component declares this method protected; overriding it here makes it public and does
    // nothing else.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String binding) {
    return $bindings.get(binding);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding, boolean $force) {
    // The re-entrancy guard covers the case where pushing a value into a component makes the model
    // fire the same property again. Passing $force runs the binding even while it is already
    // active.
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      // The id is removed in finally so that an exception cannot leave the binding blocked for
      // good.
      $activeBindings.remove($binding);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding) {
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
     // Registering a second binding with the same id replaces the first.
     $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String $binding) {
    // This only detaches the binding's listener. The binding stays in $bindings and can be applied
    // again.
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz) {
    // A null name means the unnamed entry stored for the class.
    return delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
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
  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Object o, Class<O> klass) {
    return SwingUtil.getParentContainer(o, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * <p>doActionPerformed__on__cancelButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__cancelButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    
    handler.cancel();
  }

  /**
   * <p>doActionPerformed__on__validButton.</p>
   *
   * @param event a {@link java.awt.event.ActionEvent} object.
   */
  public void doActionPerformed__on__validButton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    
    handler.valid();
  }

  /**
   * <p>doKeyReleased__on__operationNamePrefixEditor.</p>
   *
   * @param event a {@link java.awt.event.KeyEvent} object.
   */
  public void doKeyReleased__on__operationNamePrefixEditor(KeyEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    
    // The property name must match the one the prefix binding listens to ("operationNamePrefix").
    // Typed text goes to the model only through this key-release path, and the binding carries
    // changes back from the model.
    handler.setText(event, "operationNamePrefix");
  }

  /**
   * <p>Getter for the field <code>addOperationTable</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.table.SwingTable} object.
   */
  public SwingTable getAddOperationTable() {
    return addOperationTable;
  }

  /**
   * <p>Getter for the field <code>cancelButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getCancelButton() {
    return cancelButton;
  }

  /** {@inheritDoc} */
  @Override
  public AddOperationTableUIHandler getHandler() {
    return handler;
  }

  /** {@inheritDoc} */
  @Override
  public AddOperationTableUIModel getModel() {
    return model;
  }

  /**
   * <p>Getter for the field <code>nbOperationEditor</code>.</p>
   *
   * @return a {@link fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor} object.
   */
  public NumberEditor getNbOperationEditor() {
    return nbOperationEditor;
  }

  /**
   * <p>Getter for the field <code>nbOperationLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getNbOperationLabel() {
    return nbOperationLabel;
  }

  /**
   * <p>Getter for the field <code>operationNamePrefixEditor</code>.</p>
   *
   * @return a {@link javax.swing.JTextField} object.
   */
  public JTextField getOperationNamePrefixEditor() {
    return operationNamePrefixEditor;
  }

  /**
   * <p>Getter for the field <code>operationNamePrefixLabel</code>.</p>
   *
   * @return a {@link javax.swing.JLabel} object.
   */
  public JLabel getOperationNamePrefixLabel() {
    return operationNamePrefixLabel;
  }

  /**
   * <p>Getter for the field <code>scrollPane</code>.</p>
   *
   * @return a {@link javax.swing.JScrollPane} object.
   */
  public JScrollPane getScrollPane() {
    return scrollPane;
  }

  /**
   * <p>Getter for the field <code>validButton</code>.</p>
   *
   * @return a {@link javax.swing.JButton} object.
   */
  public JButton getValidButton() {
    return validButton;
  }

  /**
   * <p>Getter for the field <code>$JPanel0</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel0() {
    return $JPanel0;
  }

  /**
   * <p>Getter for the field <code>$JPanel1</code>.</p>
   *
   * @return a {@link javax.swing.JPanel} object.
   */
  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  /**
   * JDialog.add forwards to the content pane, which $initialize gives a BorderLayout. This places
   * the inputs above the table and the buttons below it.
   */
  protected void addChildrenToAddOperationDialog() {
    if (!allComponentsCreated) {
      return;
    }
    add($JPanel0, BorderLayout.PAGE_START);
    add(scrollPane, BorderLayout.CENTER);
    add($JPanel1, BorderLayout.PAGE_END);
  }

  protected void addChildrenToScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // Adding to the viewport makes the table the scroll pane's view.
    scrollPane.getViewport().add(addOperationTable);
  }

  protected void createAddOperationTable() {
    $objectMap.put("addOperationTable", addOperationTable = new SwingTable());
    addOperationTable.setName("addOperationTable");
  }

  protected void createCancelButton() {
    $objectMap.put("cancelButton", cancelButton = new JButton());
    cancelButton.setName("cancelButton");
    cancelButton.setText(I18n.t("reefdb.common.cancel"));
    cancelButton.setToolTipText(I18n.t("reefdb.common.cancel"));
    cancelButton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
  }

  protected AddOperationTableUIHandler createHandler() {
    return new AddOperationTableUIHandler();
  }

  protected void createModel() {
    // The result is null when the context holds no model. Every binding checks for null before
    // touching the model.
    $objectMap.put("model", model = getContextValue(AddOperationTableUIModel.class));
  }

  protected void createNbOperationEditor() {
    $objectMap.put("nbOperationEditor", nbOperationEditor = new NumberEditor(this));
    nbOperationEditor.setName("nbOperationEditor");
    // The name must match the model property the count binding listens to ("nbOperation"). The
    // editor writes edits back to the bean set in $completeSetup.
    nbOperationEditor.setProperty("nbOperation");
    nbOperationEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createNbOperationLabel() {
    $objectMap.put("nbOperationLabel", nbOperationLabel = new JLabel());
    nbOperationLabel.setName("nbOperationLabel");
    nbOperationLabel.setText(I18n.t("reefdb.home.samplingOperation.new.number.label"));
  }

  protected void createOperationNamePrefixEditor() {
    $objectMap.put("operationNamePrefixEditor", operationNamePrefixEditor = new JTextField());
    operationNamePrefixEditor.setName("operationNamePrefixEditor");
    // Fifteen columns sets the field's preferred width.
    operationNamePrefixEditor.setColumns(15);
    operationNamePrefixEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__operationNamePrefixEditor"));
    operationNamePrefixEditor.putClientProperty("selectOnFocus", true);
  }

  protected void createOperationNamePrefixLabel() {
    $objectMap.put("operationNamePrefixLabel", operationNamePrefixLabel = new JLabel());
    operationNamePrefixLabel.setName("operationNamePrefixLabel");
    operationNamePrefixLabel.setText(I18n.t("reefdb.home.samplingOperation.new.operationNamePrefix.label"));
  }

  protected void createScrollPane() {
    $objectMap.put("scrollPane", scrollPane = new JScrollPane());
    scrollPane.setName("scrollPane");
  }

  protected void createValidButton() {
    $objectMap.put("validButton", validButton = new JButton());
    validButton.setName("validButton");
    validButton.setText(I18n.t("reefdb.common.validate"));
    validButton.setToolTipText(I18n.t("reefdb.common.validate"));
    validButton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
  }

  private void $completeSetup() {
    // The flag is set first; otherwise the addChildren calls and the binding apply just below
    // would all return without doing anything.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToAddOperationDialog();
    $JPanel0.add(nbOperationLabel);
    $JPanel0.add(nbOperationEditor);
    $JPanel0.add(operationNamePrefixLabel);
    $JPanel0.add(operationNamePrefixEditor);
    addChildrenToScrollPane();
    $JPanel1.add(cancelButton);
    $JPanel1.add(validButton);
    // Bindings are applied only after every component has been created and placed. Each one
    // registers its listener on the model and pushes the current value into its component.
    JAXXUtil.applyDataBinding(AddOperationTableUI.this, $bindings.keySet());
    nbOperationLabel.setLabelFor(nbOperationEditor);
    nbOperationEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
    nbOperationEditor.setNumberType(Integer.class);
    // The pattern allows at most four digits, so the count ranges from 0 to 9999. It also matches
    // an empty entry.
    nbOperationEditor.setNumberPattern("\\d{0,4}");
    nbOperationEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
    // The bean is set after the type and pattern, so the editor reads the model's "nbOperation"
    // property under those settings.
    nbOperationEditor.setBean(model);
    operationNamePrefixLabel.setLabelFor(operationNamePrefixEditor);
    // 'Z' is the fallback when the translated mnemonic gives no character.
    cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
    cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
    validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
    validButton.setIcon(SwingUtil.createActionIcon("accept"));
    // The dialog is packed last, so its size takes account of the translated texts, the icons and
    // the bound values.
    addOperationDialog.pack();
  }

  private void $initialize() {
    // This guard stops the build from running a second time once setup is complete.
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before the model lookup and before any component exists. afterInit, at the
    // end, sees the dialog fully built and bound.
    handler.beforeInit(this);
    $objectMap.put("addOperationDialog", addOperationDialog);
    createModel();
    $objectMap.put("$JPanel0", $JPanel0 = new JPanel());
    $JPanel0.setName("$JPanel0");
    $JPanel0.setLayout(new java.awt.FlowLayout());
    createNbOperationLabel();
    createNbOperationEditor();
    createOperationNamePrefixLabel();
    createOperationNamePrefixEditor();
    createScrollPane();
    createAddOperationTable();
    $objectMap.put("$JPanel1", $JPanel1 = new JPanel());
    $JPanel1.setName("$JPanel1");
    // One row with any number of columns, so the two buttons share the width equally.
    $JPanel1.setLayout(new GridLayout(1, 0));
    createCancelButton();
    createValidButton();
    setName("addOperationDialog");
    addOperationDialog.getContentPane().setLayout(new BorderLayout());
    setResizable(true);
    // This overwrites any title passed to a constructor, because $initialize runs after super.
    setTitle(I18n.t("reefdb.home.samplingOperation.new.title"));
    // For the same reason, the dialog always ends up modal, whatever modal flag or modality type
    // the constructor received.
    setModal(true);
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    // Each binding is one-way from model to component: it listens to a single model property and
    // copies that property into the component when it changes.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_NB_OPERATION_EDITOR_NUMBER_VALUE, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("nbOperation", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          nbOperationEditor.setNumberValue(model.getNbOperation());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("nbOperation", this);
        }
      }
    });

    registerDataBinding(new DefaultJAXXBinding(this, BINDING_OPERATION_NAME_PREFIX_EDITOR_TEXT, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("operationNamePrefix", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          SwingUtil.setText(operationNamePrefixEditor, model.getOperationNamePrefix());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("operationNamePrefix", this);
        }
      }
    });

    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true) {

      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // The Validate button's enabled state is driven only by the model's "valid" property.
          validButton.setEnabled(model.isValid());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
      }
    });

  }

}
