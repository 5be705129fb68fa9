/*
 * Builds a modal, resizable Swing dialog for editing qualitative values. Its center panel switches
 * between a double-list card and a table card, and its bottom row holds cancel, delete, new and
 * validate buttons. Every constructor prepares the binding and object maps, the delegate context
 * and the handler, then calls $initialize. $initialize runs handler.beforeInit, reads the model
 * from the context, creates each component, registers five data bindings, and calls $completeSetup
 * before handler.afterInit. The bindings listen to the model's local, doubleList and selectedRows
 * properties to drive table editability and button visibility. Button clicks go to the model (add
 * or delete rows) or to the handler (cancel or valid).
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.qualitativevalue;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GraphicsConfiguration;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JButton;
import javax.swing.JDialog;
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
import jaxx.runtime.swing.CardLayout2Ext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The dialog is its own JAXX object: each component is registered by id in $objectMap and each
 * binding by id in $bindings, so other code reaches them through getObjectById and getDataBinding
 * instead of through fields.
 */
public class QualitativeValueUI extends JDialog implements ReefDbUI<QualitativeValueUIModel, QualitativeValueUIHandler>, JAXXObject
{

  
  /**
   * Binding ids follow the pattern component name, dot, property; applyDataBinding,
   * processDataBinding and removeDataBinding look bindings up by these exact strings, so a renamed
   * constant must match the id passed to its DefaultJAXXBinding.
   */
  public static final String BINDING_ACTION_DELETE_ENABLED = "actionDelete.enabled";

  
  /**
   * The binding under this id shows the delete button only when the model is local and not in
   * double-list mode.
   */
  public static final String BINDING_ACTION_DELETE_VISIBLE = "actionDelete.visible";

  
  /**
   * The binding under this id uses the same local-and-not-double-list rule as delete, so the new
   * and delete buttons always appear and disappear together.
   */
  public static final String BINDING_ACTION_NEW_VISIBLE = "actionNew.visible";

  
  /**
   * The binding under this id shows the validate button whenever the model is local, whatever the
   * double-list mode.
   */
  public static final String BINDING_ACTION_VALIDATE_VISIBLE = "actionValidate.visible";

  
  /**
   * The binding under this id makes the table editable exactly when the model reports local.
   */
  public static final String BINDING_ASSOCIATED_QUALITATIVE_VALUES_TABLE_EDITABLE = "associatedQualitativeValuesTable.editable";

  
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWTW/cRBiebLKbbtKkpAkhQIFNGqKkBycFDoggKPkSiTalJFtUEQkx65ndTDXrccfjrJeoiJ/AL+DjzqUSN06IA2cOXBB/AVUcuCLe8Xjt9cb7ARGR1rHnnfd5n+ed8TP+7g+U9yRafIiDwJK+o1iDWgfvPXjwQfUhtdUO9WzJXCUkMn8jOZQ7QZMkHvcUunlS1unrUfr6tmi4wqFOR/ZmGU14qsWpd0qpUuildIbteevHcXgzcH3ZRo1JZaF+8+fT3Jfki29zCAUusJsCKaVBWYmSsTLKMaLQdah0htc5dupAQzKnDnyn9Ng2x553FzfoI/Q5Gi+jgoslgCm0NLzkECPMD1xQDg/CZlhR8qGPOVNYsTP6EeY+9e7vK/RJTVqsJmmDSktSWiNVy2eW1wRSli0cBTWsBnZwnUK4RjUbhrnlNmoN61ECeKYBre4K9/ddN6RSUCjfEIRyhez/t+ChrpJUvcaZp+5hh/IybgkfOpneeqbuNpbExF/bDVSSXerTvBAU1lIvWxDhHISDOrkYY7zaB2NH+FVOy0BRoe2OvoBOIlmdvt7ZmmjFrSrFjgU0qUMo2YKHBEWXvB5Xnlo+OLal4Fyz2lDouRTVJJTO6qe5gqGQQlZ/qkrPso71fZiggRdi/CvLpksb+nku3at27HYcezmOTWBbMeHsBgyaNZuSsgXrKhw9rxRPv2qm71AgHDJYTseLJn6XNjOC0yYIohnB6XSJXkxtILASK7GS5F0fOUF56cOwQgsnF93nCELGdxa6fEcDhtG/52d//eH37/faZvMM1H42c2qHV4IJuFK4VCqmS18zTuMrxtcPsbt5gooedMQ2Rnojg9hxFAZyUG9Gp1s63Xofe6cAkR//7cef5j/9ZRTl9tAEF5jsYT1/HxXVqYQuCE4C9907IaOrzSuaOPz0AtYYV1SaLZSvYe7B/ylIaO5QW0gMIAqNKenD8LweNlTuCdd3dx2dRuJ4UcePqKe9PRqaPWX1Uw4/tRfWqdAgCY7pl0ah8fPQhB4H0PcbGX2PxVeLP/81e/zkTrv3I9CL53tOT/qf/xgVmMOZQ0Orj1w809onXY/6RCRuneXfCBx8Ov2OR+60EV7fuNDoUWgOLAP7zPQ50p9XTOnHtyLHjfZIy9gqHDLAC3pm9Xn3jYNjHmEGvq6/FfZG3+2gQWeNO4D5CLz/lDBliM+YpbKYVxY25qtrj7MqDjSrIYoWqkISaAayz7fCO7OhW5YtKQBXdOeIiayq1aX/3sGltWwRxVCyNr5BbMfA19jtN51DhzaEw2xoeUQHjgcYsWzs2NC0RhyPXHNfn6yoYMJ6BcOXYy4rWaFJJQSvMLfSe1KWjA6DHqQjf0HHK+kqZ5Hz9lSCbZu6wG78jHmsx4aJdc5ng3cr7TEtS2vXAfHv9b6QruXQZi+po5iQTp23unWWVlZKi+2xxCc6GzBzoVq39oszMndqfGgOUlwYtFNJeDD3XF8TvqzuuayaAzZ4XJm2z5zl86hMnSpj+ZQciaa3ugaFdxuuavVwp9Q3yDBOxKNv1Om3YVfhUpU5BD5w3rmAPaKvEwMR9fBX+vJ1NsLsMJasT85Ky6V9cOYvzWRxCCZjzDYfeT0wbg7F4kkfhJVLI6xeGuEWIPwDq0xjAyUPAAA=";
  
  /**
   * Event objects and this dialog are written to this log only when debug logging is enabled, so
   * their string forms are not built otherwise.
   */
  private static final Log log = LogFactory.getLog(QualitativeValueUI.class);
  
  private static final long serialVersionUID = 1L;

  
  /**
   * Binding ids currently being processed; processDataBinding adds an id before running its
   * binding and removes it afterwards, which stops a binding from re-entering itself through the
   * property changes it causes.
   */
  protected List<Object> $activeBindings;

 
  protected Map<String, Object> $bindingSources;

  
  /**
   * A TreeMap keeps binding ids sorted, so getDataBindings and the key set applied in
   * $completeSetup run in alphabetical id order, for example actionDelete.enabled before
   * actionDelete.visible before actionNew.visible.
   */
  protected final Map<String, JAXXBinding> $bindings;

  
  /**
   * Maps each component id, such as actionNew or $JPanel0, to its object; every create step fills
   * it and getObjectById reads it, so ids must stay unique or a later put replaces an earlier
   * entry.
   */
  protected Map<String, Object> $objectMap;

  
  protected Map<?, ?> $previousValues;

  
  /**
   * Stays false until $completeSetup begins. While it is false, the child-adding methods return
   * early, binding calls do nothing, and a second $initialize call is not blocked; once it is
   * true, $initialize returns at once.
   */
  private boolean allComponentsCreated;

  
  /**
   * Holds the context values for this dialog; the getContextValue, setContextValue and
   * removeContextValue methods all forward here, and createModel reads the model from it.
   */
  protected final JAXXContext delegateContext;

  
  protected JButton actionDelete;

  
  protected JButton actionExit;

  
  protected JButton actionNew;

  
  protected JButton actionValidate;

  
  protected ExtendedBeanDoubleList<QualitativeValueDTO> associatedQualitativeValuesDoubleList;

  
  protected JPanel associatedQualitativeValuesPanel;

  
  protected SwingTable associatedQualitativeValuesTable;

  
  /**
   * Alias of this dialog, assigned first in every constructor; $initialize uses it to set the
   * content pane layout and $completeSetup uses it to pack.
   */
  protected QualitativeValueUI associatedQualitativeValuesUI;

  
  /**
   * Final and set in every constructor before $initialize, because $initialize calls
   * handler.beforeInit and handler.afterInit.
   */
  protected final QualitativeValueUIHandler handler;

  
  /**
   * Card layout of the center panel, whose cards are named doubleList and table in
   * addChildrenToAssociatedQualitativeValuesPanel.
   */
  protected CardLayout2Ext listPanelLayout;

  
  /**
   * Read once from the delegate context by createModel and may be null; every binding checks it
   * for null before use, but the button handlers for new and delete call it directly.
   */
  protected QualitativeValueUIModel model;

  
  /**
   * Bottom strip placed at PAGE_END of the dialog; its only child is $JPanel1.
   */
  private JPanel $JPanel0;

  
  /**
   * Button row in FlowLayout; $completeSetup adds exit, delete, new and validate in that order,
   * which is their left-to-right order on screen.
   */
  private JPanel $JPanel1;

  
  /**
   * Its viewport holds the table, and this scroll pane, not the table itself, is what the table
   * card shows.
   */
  private JScrollPane $JScrollPane0;

  
  /**
   * Every constructor follows this same order: the collections come before $initialize because
   * each create step writes to $objectMap, and the handler comes before it because $initialize
   * calls handler.beforeInit.
   */
  public QualitativeValueUI(ApplicationUI parentUI)
  {
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    // Records the parent application UI before $initialize, so the handler's beforeInit and
    // afterInit run with the parent already set.
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  
  /**
   * Same setup as the default constructor, with a Dialog owner passed to JDialog.
   */
  public QualitativeValueUI(Dialog owner)
  {
    super(owner);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Dialog owner)
  {
    super(owner);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    // Links the parent context before $initialize, so the context lookup in createModel happens
    // only after the link is made.
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Dialog owner, boolean modal)
  {
    // The modal argument reaches JDialog here, but $initialize later calls setModal(true), so the
    // dialog ends up modal either way.
    super(owner, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Dialog owner, boolean modal)
  {
    super(owner, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  /**
   * Without a parent context, createModel can only find a model that the delegate context holds by
   * the time handler.beforeInit has returned.
   */
  public QualitativeValueUI()
  {
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext)
  {
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Frame owner)
  {
    super(owner);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Frame owner)
  {
    super(owner);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Frame owner, boolean modal)
  {
    super(owner, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Frame owner, boolean modal)
  {
    super(owner, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Frame owner, String title)
  {
    super(owner, title);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Frame owner, String title)
  {
    super(owner, title);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Frame owner, String title, boolean modal)
  {
    super(owner, title, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Frame owner, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(owner, title, modal, gc);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Frame owner, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(owner, title, modal, gc);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Window owner)
  {
    super(owner);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Window owner)
  {
    super(owner);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  /**
   * The modality type is applied here, but $initialize then calls setModal(true), which replaces
   * it with the modal setting.
   */
  public QualitativeValueUI(Window owner, Dialog.ModalityType modalityType)
  {
    super(owner, modalityType);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Window owner, Dialog.ModalityType modalityType)
  {
    super(owner, modalityType);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Window owner, String title)
  {
    super(owner, title);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Window owner, String title)
  {
    super(owner, title);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Window owner, String title, Dialog.ModalityType modalityType)
  {
    super(owner, title, modalityType);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType)
  {
    super(owner, title, modalityType);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Dialog owner, String title)
  {
    super(owner, title);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Dialog owner, String title)
  {
    super(owner, title);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc)
  {
    super(owner, title, modalityType, gc);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Window owner, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc)
  {
    super(owner, title, modalityType, gc);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Dialog owner, String title, boolean modal)
  {
    super(owner, title, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Dialog owner, String title, boolean modal)
  {
    super(owner, title, modal);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  public QualitativeValueUI(Dialog owner, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(owner, title, modal, gc);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    $initialize();
  }

  
  public QualitativeValueUI(JAXXContext parentContext, Dialog owner, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(owner, title, modal, gc);
    this.associatedQualitativeValuesUI = this;
    this.$activeBindings = new ArrayList<Object>();
    this.$bindingSources = new HashMap<String, Object>();
    this.$bindings = new TreeMap<String, JAXXBinding>();
    this.$objectMap = new HashMap<String, Object>();
    this.$previousValues = new HashMap<Object, Object>();
    this.delegateContext = new DefaultJAXXContext();
    this.handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  
  /**
   * Decodes the compressed descriptor literal on each call and returns a new descriptor; nothing
   * in this class calls it.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVWTW/cRBiebLKbbtKkpAkhQIFNGqKkBycFDoggKPkSiTalJFtUEQkx65ndTDXrccfjrJeoiJ/AL+DjzqUSN06IA2cOXBB/AVUcuCLe8Xjt9cb7ARGR1rHnnfd5n+ed8TP+7g+U9yRafIiDwJK+o1iDWgfvPXjwQfUhtdUO9WzJXCUkMn8jOZQ7QZMkHvcUunlS1unrUfr6tmi4wqFOR/ZmGU14qsWpd0qpUuildIbteevHcXgzcH3ZRo1JZaF+8+fT3Jfki29zCAUusJsCKaVBWYmSsTLKMaLQdah0htc5dupAQzKnDnyn9Ng2x553FzfoI/Q5Gi+jgoslgCm0NLzkECPMD1xQDg/CZlhR8qGPOVNYsTP6EeY+9e7vK/RJTVqsJmmDSktSWiNVy2eW1wRSli0cBTWsBnZwnUK4RjUbhrnlNmoN61ECeKYBre4K9/ddN6RSUCjfEIRyhez/t+ChrpJUvcaZp+5hh/IybgkfOpneeqbuNpbExF/bDVSSXerTvBAU1lIvWxDhHISDOrkYY7zaB2NH+FVOy0BRoe2OvoBOIlmdvt7ZmmjFrSrFjgU0qUMo2YKHBEWXvB5Xnlo+OLal4Fyz2lDouRTVJJTO6qe5gqGQQlZ/qkrPso71fZiggRdi/CvLpksb+nku3at27HYcezmOTWBbMeHsBgyaNZuSsgXrKhw9rxRPv2qm71AgHDJYTseLJn6XNjOC0yYIohnB6XSJXkxtILASK7GS5F0fOUF56cOwQgsnF93nCELGdxa6fEcDhtG/52d//eH37/faZvMM1H42c2qHV4IJuFK4VCqmS18zTuMrxtcPsbt5gooedMQ2Rnojg9hxFAZyUG9Gp1s63Xofe6cAkR//7cef5j/9ZRTl9tAEF5jsYT1/HxXVqYQuCE4C9907IaOrzSuaOPz0AtYYV1SaLZSvYe7B/ylIaO5QW0gMIAqNKenD8LweNlTuCdd3dx2dRuJ4UcePqKe9PRqaPWX1Uw4/tRfWqdAgCY7pl0ah8fPQhB4H0PcbGX2PxVeLP/81e/zkTrv3I9CL53tOT/qf/xgVmMOZQ0Orj1w809onXY/6RCRuneXfCBx8Ov2OR+60EV7fuNDoUWgOLAP7zPQ50p9XTOnHtyLHjfZIy9gqHDLAC3pm9Xn3jYNjHmEGvq6/FfZG3+2gQWeNO4D5CLz/lDBliM+YpbKYVxY25qtrj7MqDjSrIYoWqkISaAayz7fCO7OhW5YtKQBXdOeIiayq1aX/3sGltWwRxVCyNr5BbMfA19jtN51DhzaEw2xoeUQHjgcYsWzs2NC0RhyPXHNfn6yoYMJ6BcOXYy4rWaFJJQSvMLfSe1KWjA6DHqQjf0HHK+kqZ5Hz9lSCbZu6wG78jHmsx4aJdc5ng3cr7TEtS2vXAfHv9b6QruXQZi+po5iQTp23unWWVlZKi+2xxCc6GzBzoVq39oszMndqfGgOUlwYtFNJeDD3XF8TvqzuuayaAzZ4XJm2z5zl86hMnSpj+ZQciaa3ugaFdxuuavVwp9Q3yDBOxKNv1Om3YVfhUpU5BD5w3rmAPaKvEwMR9fBX+vJ1NsLsMJasT85Ky6V9cOYvzWRxCCZjzDYfeT0wbg7F4kkfhJVLI6xeGuEWIPwDq0xjAyUPAAA=");
  }

  
  /**
   * Once components exist and the id is registered, first attaches the binding's property
   * listeners and then always pushes the current value through processDataBinding. Before that
   * point both steps do nothing, because processDataBinding checks the same flag.
   */
  @Override
  public void applyDataBinding(String binding)
  {
    if (allComponentsCreated && $bindings.containsKey(binding))
    {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  /**
   * Declared public while keeping the inherited behavior, so code outside the Swing hierarchy,
   * such as bindings, can fire property changes on this dialog.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  @Override
  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }

  @Override
  public JAXXBinding getDataBinding(String id)
  {
    return $bindings.get(id);
  }

  /**
   * Returns a fresh array in sorted id order, so the five bindings come back with
   * actionDelete.enabled first and associatedQualitativeValuesTable.editable last.
   */
  @Override
  public JAXXBinding[] getDataBindings()
  {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  @Override
  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  /**
   * Re-entrancy guard: if actionDelete.visible is already being processed and a property change it
   * causes asks for it again, the inner call returns unless force is true. The finally block
   * removes the id even when the binding throws, so one failure does not block the id for good.
   * With force, the same id can be listed twice, and each remove drops only one occurrence.
   */
  @Override
  public void processDataBinding(String binding, boolean force)
  {
    if (!force && $activeBindings.contains(binding)) return;
    $activeBindings.add(binding);
    try {
      if (allComponentsCreated && $bindings.containsKey(binding))
        getDataBinding(binding).processDataBinding();
    } finally {
      $activeBindings.remove(binding);
    }
  }

  @Override
  public void processDataBinding(String binding)
  {
    // Non-forced form, which skips a binding that is already running.
    processDataBinding(binding, false);
  }

  @Override
  public void registerDataBinding(JAXXBinding binding)
  {
    // Keyed by the binding's own id, so registering a second binding with the same id replaces the
    // first without removing its listeners.
    $bindings.put(binding.getId(), binding);
  }

  @Override
  public void removeDataBinding(String binding)
  {
    // Only detaches the binding's listeners; it stays in $bindings, so a later applyDataBinding
    // can attach it again.
    if (allComponentsCreated && $bindings.containsKey(binding))
    {
      getDataBinding(binding).removeDataBinding();
    }
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public <T> T getContextValue(Class<T> type)
  {
    // A null name selects the unnamed context entry for the type; a named entry of the same type
    // is a separate value.
    return (T) delegateContext.getContextValue(type, null);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public <T> T getContextValue(Class<T> type, String name)
  {
    return (T) delegateContext.getContextValue(type, name);
  }

  @Override
  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public <O extends Container> O getParentContainer(Class<O> klazz)
  {
    // Walks up the component tree from this dialog to the first ancestor of the given class.
    return (O) SwingUtil.getParentContainer(QualitativeValueUI.this, klazz);
  }

  @Override
  @SuppressWarnings({"unchecked"})
  public <O extends Container> O getParentContainer(Object _this, Class<O> klazz)
  {
    return (O) SwingUtil.getParentContainer(_this, klazz);
  }

  @Override
  public <T> void removeContextValue(Class<T> type)
  {
    delegateContext.removeContextValue(type, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> type, String name)
  {
    delegateContext.removeContextValue(type, name);
  }

  @Override
  public <T> void setContextValue(T object)
  {
    delegateContext.setContextValue(object, null);
  }

  @Override
  public <T> void setContextValue(T object, String name)
  {
    delegateContext.setContextValue(object, name);
  }

  /**
   * The delete button calls deleteSelectedRows on the model without a null check. The button is
   * visible only while the model is local and not in double-list mode, and enabled only while
   * selectedRows is not empty.
   */
  public void doActionPerformed__on__actionDelete(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    model.deleteSelectedRows();
  }

  public void doActionPerformed__on__actionExit(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
// Hands cancellation to the handler; this dialog does not close itself here.
handler.cancel();
  }

  public void doActionPerformed__on__actionNew(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Adds a row through the model. The button is shown only in the same local, non-double-list
    // state as delete.
    this.model.addNewRow();
  }

  public void doActionPerformed__on__actionValidate(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
// Hands validation to the handler, with no check of its own before the call.
handler.valid();
  }
  public JButton getActionDelete()
  {
    return actionDelete;
  }

  public JButton getActionExit()
  {
    return actionExit;
  }

  public JButton getActionNew()
  {
    return actionNew;
  }

  public JButton getActionValidate()
  {
    return actionValidate;
  }

  public ExtendedBeanDoubleList<QualitativeValueDTO> getAssociatedQualitativeValuesDoubleList()
  {
    return associatedQualitativeValuesDoubleList;
  }

  public JPanel getAssociatedQualitativeValuesPanel()
  {
    return associatedQualitativeValuesPanel;
  }

  public SwingTable getAssociatedQualitativeValuesTable()
  {
    return associatedQualitativeValuesTable;
  }

  public QualitativeValueUIHandler getHandler()
  {
    return handler;
  }

  public CardLayout2Ext getListPanelLayout()
  {
    return listPanelLayout;
  }

  public QualitativeValueUIModel getModel()
  {
    return model;
  }

  protected JPanel get$JPanel0()
  {
    return $JPanel0;
  }

  protected JPanel get$JPanel1()
  {
    return $JPanel1;
  }

  protected JScrollPane get$JScrollPane0()
  {
    return $JScrollPane0;
  }

  /**
   * The card names doubleList and table are the names the layout uses to switch cards, so code
   * that changes the shown view must use these exact strings; the early return keeps this from
   * running before $completeSetup sets the flag.
   */
  protected void addChildrenToAssociatedQualitativeValuesPanel()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    associatedQualitativeValuesPanel.add(associatedQualitativeValuesDoubleList, "doubleList");
    // The table card is the scroll pane, not the bare table, so the table keeps its scrolling.
    associatedQualitativeValuesPanel.add($JScrollPane0, "table");
  }

  protected void addChildrenToAssociatedQualitativeValuesUI()
  {
    if (!allComponentsCreated)
    {
      return;
    }
    // JDialog.add goes to the content pane, which $initialize sets to BorderLayout, so the card
    // panel fills the center and the button strip sits at the bottom.
    add(associatedQualitativeValuesPanel, BorderLayout.CENTER);
    add($JPanel0, BorderLayout.PAGE_END);
  }

  protected void createActionDelete()
  {
    String actionDeleteId = "actionDelete";
    $objectMap.put(actionDeleteId, actionDelete = new JButton());
    actionDelete.setName(actionDeleteId);
    // The same translated key is used for both the label and the tooltip.
    actionDelete.setText(I18n.t("reefdb.common.delete"));
    actionDelete.setToolTipText(I18n.t("reefdb.common.delete"));
    // Builds a listener that calls the method whose name is given as a string, so renaming
    // doActionPerformed__on__actionDelete without changing this string breaks the button; the same
    // holds for the other three buttons.
    actionDelete.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionDelete"));
  }

  protected void createActionExit()
  {
    String actionExitId = "actionExit";
    $objectMap.put(actionExitId, actionExit = new JButton());
    actionExit.setName(actionExitId);
    actionExit.setText(I18n.t("reefdb.common.cancel"));
    actionExit.setToolTipText(I18n.t("reefdb.common.cancel"));
    actionExit.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionExit"));
  }

  protected void createActionNew()
  {
    String actionNewId = "actionNew";
    $objectMap.put(actionNewId, actionNew = new JButton());
    actionNew.setName(actionNewId);
    actionNew.setText(I18n.t("reefdb.common.new"));
    actionNew.setToolTipText(I18n.t("reefdb.common.new"));
    actionNew.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionNew"));
  }

  protected void createActionValidate()
  {
    String actionValidateId = "actionValidate";
    $objectMap.put(actionValidateId, actionValidate = new JButton());
    actionValidate.setName(actionValidateId);
    actionValidate.setText(I18n.t("reefdb.common.validate"));
    actionValidate.setToolTipText(I18n.t("reefdb.common.validate"));
    actionValidate.addActionListener((java.awt.event.ActionListener) JAXXUtil.getEventListener(java.awt.event.ActionListener.class, "actionPerformed", this, "doActionPerformed__on__actionValidate"));
  }

  protected void createAssociatedQualitativeValuesDoubleList()
  {
    String associatedQualitativeValuesDoubleListId = "associatedQualitativeValuesDoubleList";
    // Created without a type argument and given its bean type and the model as its bean only
    // later, in $completeSetup, after the bindings have been applied.
    $objectMap.put(associatedQualitativeValuesDoubleListId, associatedQualitativeValuesDoubleList = new ExtendedBeanDoubleList());
    associatedQualitativeValuesDoubleList.setName(associatedQualitativeValuesDoubleListId);
    // Filtering is turned off, but the filter-text highlight setting is still set.
    associatedQualitativeValuesDoubleList.setFilterable(false);
    associatedQualitativeValuesDoubleList.setShowDecorator(true);
    associatedQualitativeValuesDoubleList.setShowSelectPopupEnabled(true);
    associatedQualitativeValuesDoubleList.setShowReset(true);
    associatedQualitativeValuesDoubleList.setHighlightFilterText(true);
  }

  protected void createAssociatedQualitativeValuesPanel()
  {
    String associatedQualitativeValuesPanelId = "associatedQualitativeValuesPanel";
    $objectMap.put(associatedQualitativeValuesPanelId, associatedQualitativeValuesPanel = new JPanel());
    associatedQualitativeValuesPanel.setName(associatedQualitativeValuesPanelId);
    // Uses listPanelLayout, so createListPanelLayout must run before this, as $initialize does.
    associatedQualitativeValuesPanel.setLayout(listPanelLayout);
  }

  protected void createAssociatedQualitativeValuesTable()
  {
    String associatedQualitativeValuesTableId = "associatedQualitativeValuesTable";
    $objectMap.put(associatedQualitativeValuesTableId, associatedQualitativeValuesTable = new SwingTable());
    associatedQualitativeValuesTable.setName(associatedQualitativeValuesTableId);
  }

  /**
   * Called from every constructor before $initialize, so a subclass override runs before that
   * subclass's own field initializers.
   */
  protected QualitativeValueUIHandler createHandler()
  {
    return new QualitativeValueUIHandler();
  }

  protected void createListPanelLayout()
  {
    String listPanelLayoutId = "listPanelLayout";
    // Names the panel it serves by its id string rather than by reference, which lets the layout
    // exist before the panel is created.
    $objectMap.put(listPanelLayoutId, listPanelLayout = new CardLayout2Ext(this, "associatedQualitativeValuesPanel"));
  }

  protected void createModel()
  {
    String modelId = "model";
    // Takes whatever QualitativeValueUIModel the context holds at this moment, including null, and
    // stores it under the id model.
    $objectMap.put(modelId, model = getContextValue(QualitativeValueUIModel.class));
  }

  private void $completeSetup() {
    // The flag must be set before the child-adding calls, because each of them returns early while
    // it is false.
    allComponentsCreated = true;
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    addChildrenToAssociatedQualitativeValuesUI();
    addChildrenToAssociatedQualitativeValuesPanel();
    // Puts the table into the scroll pane's viewport, which is the component added as the table
    // card above.
    $JScrollPane0.getViewport().add(associatedQualitativeValuesTable);
    $JPanel0.add($JPanel1);
    // FlowLayout places buttons in the order they are added, so this sequence fixes their
    // on-screen order.
    $JPanel1.add(actionExit);
    $JPanel1.add(actionDelete);
    $JPanel1.add(actionNew);
    $JPanel1.add(actionValidate);


    // Runs after all components are added, so each binding can attach its model listeners and set
    // the current state of the table and buttons; a null model leaves them in their default state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    associatedQualitativeValuesDoubleList.setBeanType(QualitativeValueDTO.class);
    // The double list receives the model as its bean only after the bindings are applied.
    associatedQualitativeValuesDoubleList.setBean(model);
    // Uses the first character of the translated mnemonic key, or Z when there is none.
    actionExit.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"),'Z'));
    actionExit.setIcon(SwingUtil.createActionIcon("cancel"));
    actionDelete.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.delete.mnemonic"),'Z'));
    actionDelete.setIcon(SwingUtil.createActionIcon("delete"));
    actionNew.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.new.mnemonic"),'Z'));
    actionNew.setIcon(SwingUtil.createActionIcon("add"));
    actionValidate.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"),'Z'));
    actionValidate.setIcon(SwingUtil.createActionIcon("accept"));
    // Packs last, so the preferred size covers the buttons, icons and the card panel added above.
    associatedQualitativeValuesUI.pack();
  }

  private void $initialize() {
    // Guards against running twice; after $completeSetup has set the flag, any further call
    // returns at once.
    if (allComponentsCreated)
    {
      return;
    }
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
// Runs before the model is read, so the handler can prepare the context that createModel reads.
handler.beforeInit(this);
    $objectMap.put("associatedQualitativeValuesUI", this);
    // The model must exist before $registerDefaultBindings and $completeSetup, which read it.
    createModel();
    createListPanelLayout();
    createAssociatedQualitativeValuesPanel();
    createAssociatedQualitativeValuesDoubleList();
    String $JScrollPane0Id = "$JScrollPane0";
    $objectMap.put($JScrollPane0Id, $JScrollPane0 = new JScrollPane());
    $JScrollPane0.setName($JScrollPane0Id);
    createAssociatedQualitativeValuesTable();
    String $JPanel0Id = "$JPanel0";
    $objectMap.put($JPanel0Id, $JPanel0 = new JPanel());
    $JPanel0.setName($JPanel0Id);
    String $JPanel1Id = "$JPanel1";
    $objectMap.put($JPanel1Id, $JPanel1 = new JPanel());
    $JPanel1.setName($JPanel1Id);
    $JPanel1.setLayout(new FlowLayout());
    createActionExit();
    createActionDelete();
    createActionNew();
    createActionValidate();
    this.setName("associatedQualitativeValuesUI");
// Gives the content pane a BorderLayout so the CENTER and PAGE_END constraints used in
// addChildrenToAssociatedQualitativeValuesUI take effect.
associatedQualitativeValuesUI.getContentPane().setLayout(new BorderLayout());
    this.setResizable(true);
    this.setTitle(I18n.t("reefdb.property.pmfm.parameter.associatedQualitativeValues"));
    // Always modal, whatever modality the constructor passed.
    this.setModal(true);
    $registerDefaultBindings();
    $completeSetup();
// Runs after layout, bindings and packing, so the handler sees a fully built dialog.
handler.afterInit(this);
  }


  /**
   * Each binding follows the same pattern: applyDataBinding subscribes to named model properties,
   * processDataBinding recomputes one component property, and removeDataBinding unsubscribes.
   * Every step is skipped when the model is null.
   */
  private void $registerDefaultBindings()
  {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ASSOCIATED_QUALITATIVE_VALUES_TABLE_EDITABLE, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // Subscribes only to the local property, so the table's editable state is recomputed
          // whenever local changes.
          QualitativeValueUI.this.model.addPropertyChangeListener("local", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // The table is editable exactly when the model reports local.
          QualitativeValueUI.this.associatedQualitativeValuesTable.setEditable(QualitativeValueUI.this.model.isLocal());
        }
      }

      @Override
      public void removeDataBinding() {
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.removePropertyChangeListener("local", 
            this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ACTION_DELETE_VISIBLE, true, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // Listens to both local and doubleList, because the visibility below depends on both.
          QualitativeValueUI.this.model.addPropertyChangeListener("local", this);
        }
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.addPropertyChangeListener("doubleList", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // Visible only when local is true and doubleList is false; for example, local true and
          // doubleList true hides the button, while local true and doubleList false shows it.
          QualitativeValueUI.this.actionDelete.setVisible(QualitativeValueUI.this.model.isLocal() && !QualitativeValueUI.this.model.isDoubleList());
        }
      }

      @Override
      public void removeDataBinding() {
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.removePropertyChangeListener("local", 
            this);
        }
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.removePropertyChangeListener("doubleList", 
            this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ACTION_DELETE_ENABLED, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // Listens to selectedRows so that the delete button's enabled state follows the
          // selection.
          QualitativeValueUI.this.model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        // A null selectedRows leaves the enabled state unchanged rather than disabling the button;
        // an empty list disables it and a list with one or more rows enables it.
        if (QualitativeValueUI.this.model != null && QualitativeValueUI.this.model.getSelectedRows() != null)
        {
          QualitativeValueUI.this.actionDelete.setEnabled(!QualitativeValueUI.this.model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.removePropertyChangeListener("selectedRows", 
            this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ACTION_NEW_VISIBLE, true, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.addPropertyChangeListener("local", this);
        }
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.addPropertyChangeListener("doubleList", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // Same rule as delete visibility: local and not double-list.
          QualitativeValueUI.this.actionNew.setVisible(QualitativeValueUI.this.model.isLocal() && !QualitativeValueUI.this.model.isDoubleList());
        }
      }

      @Override
      public void removeDataBinding() {
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.removePropertyChangeListener("local", 
            this);
        }
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.removePropertyChangeListener("doubleList", 
            this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ACTION_VALIDATE_VISIBLE, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // Only local matters here, so validate stays visible in double-list mode, where new and
          // delete are hidden.
          QualitativeValueUI.this.model.addPropertyChangeListener("local", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (QualitativeValueUI.this.model != null)
        {
          // Hidden whenever local is false, leaving cancel as the only visible button when
          // doubleList is false as well.
          QualitativeValueUI.this.actionValidate.setVisible(QualitativeValueUI.this.model.isLocal());
        }
      }

      @Override
      public void removeDataBinding() {
        if (QualitativeValueUI.this.model != null)
        {
          QualitativeValueUI.this.model.removePropertyChangeListener("local", 
            this);
        }
      }
    });
  }

}
