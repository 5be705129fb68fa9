/*
 * Builds and runs a modal, non-resizable dialog that lists extraction periods in a table, with
 * buttons to add a row, delete the selected rows, cancel or validate. Every constructor sets up
 * the window parent or context and then calls $initialize. That method lets the handler see the
 * dialog first, then reads the model from the context and creates each component. It registers two
 * bindings, and $completeSetup assembles the component tree, applies the bindings and packs the
 * window. Button clicks go through the doActionPerformed__on__ methods to the handler, or to the
 * model for a new row. The bindings keep the delete and validate buttons' enabled state in step
 * with the model's selectedRows and valid properties.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.filters.period;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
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
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Being a ReefDbUI ties this dialog to one model type and one handler type, and being a JAXXObject
 * makes it expose binding, context and object-lookup methods that are all backed by the fields
 * below.
 */
public class ExtractionPeriodUI extends JDialog implements ReefDbUI<ExtractionPeriodUIModel, ExtractionPeriodUIHandler>, JAXXObject
{


  /** Constant <code>BINDING_DELETE_BUTTON_ENABLED="deleteButton.enabled"</code> */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";
  /** Constant <code>BINDING_VALID_BUTTON_ENABLED="validButton.enabled"</code> */
  public static final String BINDING_VALID_BUTTON_ENABLED = "validButton.enabled";
  /**
   * Holds the compressed object descriptor, the same literal that $getJAXXObjectDescriptor
   * decodes.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAALVWz28bRRQeO3FSOy6tEwgp/UHSRqiV0LiFS0UQFEojEiVtVadVVF8Y746dqXZ3pjOzzYYKxJkTN65w54LEjRPiwJkDF8S/gBAHrog3O+tdb7yOLZlGytrZ773vfd+bfW/z3Z+ooiRae0KiCMsw0MynePuD/f17nSfU0R9R5UgmNJfI/pTKqNxGC256X2l0pb1j0ptJevM29wUPaDCQvbGDakofeVQdUKo1upjPcJRqtlJ4IxKh7LOmoopYv/n7r/JX7hfflhGKBKirg5XVcVmZk9kdVGauRotQ6RlpeiTogQzJgh7oPW3u3faIUneJT5+iz9H8DpoTRAKZRpcntxxzxPmRgFo00pI4mvHgPpWMuw+3NLrXlZh1JfWpxJLSrtvBIcPqEJRghwcaiHGWh7vM01QqLGICfGeIUYi44JxGFZ+71NNo73+usGtoszKn1rfvk4B618Gg6VuUUNu7Jqiaxp5e3245knuewSDh1VxCBpnwM2nWgpWyRzoe1QgP2HkaEleyHn07c6RNFG6Z73GC4VhMqRYtVSztw1BrHsRII1+wb+lGiq2kWDWghzZTo6WcfHvXhL2WRtehVVTTDLqUx/uV3korZc2qOyRw+jLT3LWsLc+Ix9xhWKLzuTmACcPZhGUjUGqjigzhtkYr7eGhfACQHceVY+NoCGP03+Wl337844fN/gw2oPYrhaEDKwRmQ0gO56CZKX3GDmComdfcJWKjjaoKeubY/XKhQFgrgUEc1GuYdGzS8cdEHQBFZf73n35e/uTXGVTeRDWPE3eTmPgtVNUHErrAPTcS79+KFdUPT8H1LPzOwNkCyj61j1mlSzxlPjXT5u9LyegMTEoyIUmAGTcC4zarZUgjaNuFgral2jvVX/5Zan1/q9+6Elg5NzI8a1/lMZpjgccCGi+wZDcVLqwFoWjo8mwHFW0lVLiWRDLeb8bX60W9qtmMLbNB0AxxXeMcmDRqJJ1yuO9Dl2Be4FnVnHt7TOzFEasjewnB0E8Rhabuzbgv5ts7aHDwxqmbPaZuzg5hKvDlvMA+mtc4ImieBub5ALfrz9fiBYt7VNtzou4DfqiuXsNM3fGFPrp67bMiI7mdMIGXOrtxM9gNKMhgDrw/88LsksB+iuetW3iU9T56onUbVOhkcEONc1IZcvJ6vk68zoimI70Qx6FCp16Wi9OPuxkZlh1l47k9SaYeGXTEuQ3u23FmSyDXI0ccgtFL70I9stphgQvvifeGqEvmWpuEscOlS6XBdTHL2bEs5rZ6oQznpmY4P0EvanAWvcCH/132T2C6OJGWL09gWJ3azeUJ3Mwyx77Dp/Lx9dQ+TmJYn5rhDWD4D0+SNlR1DAAA";
  /**
     * Logger for this class
     */
  private static final Log log = LogFactory.getLog(ExtractionPeriodUI.class);
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings whose processDataBinding is running right now, used as a reentrancy guard: if
   * a binding's update fires a property change that asks for the same binding again, the nested
   * request is dropped unless forced.
   */
  protected List<Object> $activeBindings = new ArrayList<>();
  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * A TreeMap keyed by binding id, so getDataBindings and the apply loop in $completeSetup visit
   * "deleteButton.enabled" before "validButton.enabled".
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
  /**
   * Maps ids to the objects created during $initialize, which getObjectById reads; the three
   * unnamed panels and the scroll pane are stored under "$JPanel0", "$JPanel1", "$JPanel2" and
   * "$JScrollPane0".
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();
  /**
   * Stays false until $completeSetup starts, which keeps the binding methods and both addChildren
   * methods as no-ops until then; once true, a second $initialize call returns at once.
   */
  private boolean allComponentsCreated;
  /**
   * Backs every context getter and setter; createModel looks the model up here by class, so a
   * model has to be stored before $initialize reaches createModel.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  /** Field for component {@link #cancelButton}.*/
  protected JButton cancelButton;
  /** Field for component {@link #deleteButton}.*/
  protected JButton deleteButton;
  /** Field for component {@link #extractionPeriodUI}.*/
  protected ExtractionPeriodUI extractionPeriodUI = this;
  /** Field for component {@link #handler}.*/
  protected final ExtractionPeriodUIHandler handler = createHandler();
  /** Field for component {@link #model}.*/
  protected ExtractionPeriodUIModel model;
  /** Field for component {@link #newButton}.*/
  protected JButton newButton;
  /** Field for component {@link #periodPanelButtons}.*/
  protected JPanel periodPanelButtons;
  /** Field for component {@link #periodTable}.*/
  protected SwingTable periodTable;
  /** Field for component {@link #validButton}.*/
  protected JButton validButton;
  /**
   * BorderLayout panel with the table's scroll pane in the centre and the button row at its end.
   */
  private JPanel contentPanel;
  /**
   * FlowLayout panel holding the new and delete buttons, placed at the leading edge of
   * periodPanelButtons.
   */
  private JPanel addDeletePanel;
  /**
   * Grid panel with one row and as many columns as children, so the cancel and validate buttons
   * get equal widths.
   */
  private JPanel closePanel;
  /**
   * Its viewport receives periodTable in $completeSetup, so the table scrolls inside it.
   */
  private JScrollPane periodScrollPane;

  /**
   * No explicit super call, so JDialog's no-argument constructor runs;
   * ApplicationUIUtil.setParentUI is called before $initialize, so whatever it sets up is in place
   * when handler.beforeInit runs.
   */
  public ExtractionPeriodUI(ApplicationUI parentUI)
  {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ExtractionPeriodUI(Dialog parent)
  {
    super(parent);
    $initialize();
  }

  /**
   * initContext runs before $initialize, which matters because createModel inside $initialize
   * reads the model from the context.
   */
  public ExtractionPeriodUI(JAXXContext parentContext, Dialog parent)
  {
    super(parent);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Dialog parent, boolean modal)
  {
    // The modal flag given here is overridden: $initialize calls setModal(true), so even new
    // ExtractionPeriodUI(parent, false) produces a modal dialog.
    super(parent, modal);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Dialog parent, boolean modal)
  {
    super(parent, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * With no parent context the delegate context starts empty, so createModel finds a model only if
   * something has stored one first, such as handler.beforeInit, which runs before it.
   */
  public ExtractionPeriodUI()
  {
    super();
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext)
  {
    super();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Frame parent)
  {
    super(parent);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Frame parent)
  {
    super(parent);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Frame parent, boolean modal)
  {
    super(parent, modal);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Frame parent, boolean modal)
  {
    super(parent, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Frame parent, String title)
  {
    // The title given here is replaced by setTitle in $initialize with the translated period
    // title.
    super(parent, title);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Frame parent, String title)
  {
    super(parent, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Frame parent, String title, boolean modal)
  {
    super(parent, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Frame parent, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(parent, title, modal, gc);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Frame parent, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(parent, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Window parent)
  {
    super(parent);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Window parent)
  {
    super(parent);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Window parent, Dialog.ModalityType modalityType)
  {
    super(parent, modalityType);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Window parent, Dialog.ModalityType modalityType)
  {
    super(parent, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Window parent, String title)
  {
    super(parent, title);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Window parent, String title)
  {
    super(parent, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Window parent, String title, Dialog.ModalityType modalityType)
  {
    super(parent, title, modalityType);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Window parent, String title, Dialog.ModalityType modalityType)
  {
    super(parent, title, modalityType);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Dialog parent, String title)
  {
    super(parent, title);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Dialog parent, String title)
  {
    super(parent, title);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Window parent, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc)
  {
    super(parent, title, modalityType, gc);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Window parent, String title, Dialog.ModalityType modalityType, GraphicsConfiguration gc)
  {
    super(parent, title, modalityType, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Dialog parent, String title, boolean modal)
  {
    super(parent, title, modal);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Dialog parent, String title, boolean modal)
  {
    super(parent, title, modal);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionPeriodUI(Dialog parent, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(parent, title, modal, gc);
    $initialize();
  }

  public ExtractionPeriodUI(JAXXContext parentContext, Dialog parent, String title, boolean modal, GraphicsConfiguration gc)
  {
    super(parent, title, modal, gc);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Static and tied to no instance; decodes the compressed literal again on each call.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAALVWz28bRRQeO3FSOy6tEwgp/UHSRqiV0LiFS0UQFEojEiVtVadVVF8Y746dqXZ3pjOzzYYKxJkTN65w54LEjRPiwJkDF8S/gBAHrog3O+tdb7yOLZlGytrZ773vfd+bfW/z3Z+ooiRae0KiCMsw0MynePuD/f17nSfU0R9R5UgmNJfI/pTKqNxGC256X2l0pb1j0ptJevM29wUPaDCQvbGDakofeVQdUKo1upjPcJRqtlJ4IxKh7LOmoopYv/n7r/JX7hfflhGKBKirg5XVcVmZk9kdVGauRotQ6RlpeiTogQzJgh7oPW3u3faIUneJT5+iz9H8DpoTRAKZRpcntxxzxPmRgFo00pI4mvHgPpWMuw+3NLrXlZh1JfWpxJLSrtvBIcPqEJRghwcaiHGWh7vM01QqLGICfGeIUYi44JxGFZ+71NNo73+usGtoszKn1rfvk4B618Gg6VuUUNu7Jqiaxp5e3245knuewSDh1VxCBpnwM2nWgpWyRzoe1QgP2HkaEleyHn07c6RNFG6Z73GC4VhMqRYtVSztw1BrHsRII1+wb+lGiq2kWDWghzZTo6WcfHvXhL2WRtehVVTTDLqUx/uV3korZc2qOyRw+jLT3LWsLc+Ix9xhWKLzuTmACcPZhGUjUGqjigzhtkYr7eGhfACQHceVY+NoCGP03+Wl337844fN/gw2oPYrhaEDKwRmQ0gO56CZKX3GDmComdfcJWKjjaoKeubY/XKhQFgrgUEc1GuYdGzS8cdEHQBFZf73n35e/uTXGVTeRDWPE3eTmPgtVNUHErrAPTcS79+KFdUPT8H1LPzOwNkCyj61j1mlSzxlPjXT5u9LyegMTEoyIUmAGTcC4zarZUgjaNuFgral2jvVX/5Zan1/q9+6Elg5NzI8a1/lMZpjgccCGi+wZDcVLqwFoWjo8mwHFW0lVLiWRDLeb8bX60W9qtmMLbNB0AxxXeMcmDRqJJ1yuO9Dl2Be4FnVnHt7TOzFEasjewnB0E8Rhabuzbgv5ts7aHDwxqmbPaZuzg5hKvDlvMA+mtc4ImieBub5ALfrz9fiBYt7VNtzou4DfqiuXsNM3fGFPrp67bMiI7mdMIGXOrtxM9gNKMhgDrw/88LsksB+iuetW3iU9T56onUbVOhkcEONc1IZcvJ6vk68zoimI70Qx6FCp16Wi9OPuxkZlh1l47k9SaYeGXTEuQ3u23FmSyDXI0ccgtFL70I9stphgQvvifeGqEvmWpuEscOlS6XBdTHL2bEs5rZ6oQznpmY4P0EvanAWvcCH/132T2C6OJGWL09gWJ3azeUJ3Mwyx77Dp/Lx9dQ+TmJYn5rhDWD4D0+SNlR1DAAA");
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String $binding)
  {
    // Once components exist and the id is registered, this first attaches the binding to its
    // sources and then always processes it to push the current value. Before setup, both steps do
    // nothing, because processDataBinding has the same guard.
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /** {@inheritDoc} */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    // Component.firePropertyChange is protected; overriding it as public lets binding code outside
    // the class fire events on the dialog.
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String bindingId)
  {
    return $bindings.get(bindingId);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings()
  {
    // Returns a snapshot in id order; bindings registered later do not appear in an array already
    // returned.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding, boolean $force)
  {
    // Skips a binding already in progress unless forced; the finally block removes the id even
    // when the update throws, so one failure does not block later updates of that binding.
    if (!$force && $activeBindings.contains($binding))
    {
      return;
    }
    $activeBindings.add($binding);
    try
    {
      if (allComponentsCreated && $bindings.containsKey($binding))
      {
        getDataBinding($binding).processDataBinding();
      }
    }
    finally
    {
      $activeBindings.remove($binding);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String $binding)
  {
    processDataBinding($binding, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding)
  {
    // Keyed by the binding's id, so registering a second binding with the same id replaces the
    // first.
    $bindings.put(binding.getId(), binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String $binding)
  {
    // Detaches the binding from its sources but leaves it in $bindings, so applyDataBinding can
    // attach it again later.
    if (allComponentsCreated && $bindings.containsKey($binding))
    {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz)
  {
    // Looks up the unnamed entry for the class, that is, the one stored with a null name.
    return delegateContext.getContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Class<O> klass)
  {
    // Walks up from this dialog for the nearest enclosing container of the given class.
    return SwingUtil.getParentContainer(this, klass);
  }

  /** {@inheritDoc} */
  public <O extends Container> O getParentContainer(Object source, Class<O> klass)
  {
    return SwingUtil.getParentContainer(source, klass);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz)
  {
    delegateContext.removeContextValue(clazz, null);
  }

  /** {@inheritDoc} */
  public <T> void removeContextValue(Class<T> clazz, String name)
  {
    delegateContext.removeContextValue(clazz, name);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T o)
  {
    delegateContext.setContextValue(o, null);
  }

  /** {@inheritDoc} */
  public <T> void setContextValue(T o, String name)
  {
    delegateContext.setContextValue(o, name);
  }

  /**
   * Each action method logs the event only at debug level and then makes one delegating call; this
   * one asks the handler to cancel.
   */
  public void doActionPerformed__on__cancelButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    handler.cancel();
  }

  public void doActionPerformed__on__deleteButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Only reachable while the delete binding has the button enabled, that is, while the model
    // reports a non-empty selection.
    handler.removeSelectedRows();
  }

  public void doActionPerformed__on__newButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Adds the row straight on the model, not through the handler like the other three actions.
    model.addNewRow();
  }

  public void doActionPerformed__on__validButton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // Only reachable while the model reports itself valid, through the validate binding.
    handler.valid();
  }

  /**
     * Getter for component {@link #cancelButton}.
     *
     * @return the widget {@link #cancelButton}.
     */
  public JButton getCancelButton()
  {
    return cancelButton;
  }

  /**
     * Getter for component {@link #deleteButton}.
     *
     * @return the widget {@link #deleteButton}.
     */
  public JButton getDeleteButton()
  {
    return deleteButton;
  }

  /** {@inheritDoc} */
  public ExtractionPeriodUIHandler getHandler()
  {
    return handler;
  }

  /** {@inheritDoc} */
  public ExtractionPeriodUIModel getModel()
  {
    return model;
  }

  /**
     * Getter for component {@link #newButton}.
     *
     * @return the widget {@link #newButton}.
     */
  public JButton getNewButton()
  {
    return newButton;
  }

  /**
     * Getter for component {@link #periodPanelButtons}.
     *
     * @return the widget {@link #periodPanelButtons}.
     */
  public JPanel getPeriodPanelButtons()
  {
    return periodPanelButtons;
  }

  /**
     * Getter for component {@link #periodTable}.
     *
     * @return the widget {@link #periodTable}.
     */
  public SwingTable getPeriodTable()
  {
    return periodTable;
  }

  /**
     * Getter for component {@link #validButton}.
     *
     * @return the widget {@link #validButton}.
     */
  public JButton getValidButton()
  {
    return validButton;
  }

  protected JPanel getContentPanel()
  {
    return contentPanel;
  }

  protected JPanel getAddDeletePanel()
  {
    return addDeletePanel;
  }

  protected JPanel getClosePanel()
  {
    return closePanel;
  }

  protected JScrollPane getPeriodScrollPane()
  {
    return periodScrollPane;
  }

  /**
   * Does nothing until $completeSetup has set allComponentsCreated. JDialog forwards add to its
   * content pane: contentPanel goes in the centre and "Last", the BorderLayout page-end
   * constraint, puts the close buttons along the bottom.
   */
  protected void addChildrenToExtractionPeriodUI()
  {
    if (!allComponentsCreated)
    {
      return;
    }

    add(contentPanel);
    add(closePanel, "Last");
  }

  protected void addChildrenToPeriodPanelButtons()
  {
    if (!allComponentsCreated)
    {
      return;
    }

    // "Before" is the BorderLayout line-start constraint, so the add/delete buttons sit at the
    // leading edge of the button panel.
    periodPanelButtons.add(addDeletePanel, "Before");
  }

  protected void createCancelButton()
  {
    $objectMap.put("cancelButton", cancelButton = new JButton());
    cancelButton.setName("cancelButton");
    cancelButton.setText(I18n.t("reefdb.common.cancel"));
    cancelButton.setToolTipText(I18n.t("reefdb.common.cancel"));
    // The target method is named by a string, so renaming doActionPerformed__on__cancelButton also
    // needs this string changed; the compiler will not flag a mismatch. The same holds for the
    // other three buttons.
    cancelButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__cancelButton"));
  }

  protected void createDeleteButton()
  {
    $objectMap.put("deleteButton", deleteButton = new JButton());
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("reefdb.common.delete"));
    deleteButton.setToolTipText(I18n.t("reefdb.common.delete"));
    deleteButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__deleteButton"));
  }

  /**
   * A protected factory, called from the handler field's initializer rather than from $initialize.
   */
  protected ExtractionPeriodUIHandler createHandler()
  {
    return new ExtractionPeriodUIHandler();
  }

  protected void createModel()
  {
    // Reads the model by class with no name, and records whatever comes back, null included, under
    // "model".
    $objectMap.put("model", model = getContextValue(ExtractionPeriodUIModel.class));
  }

  protected void createNewButton()
  {
    $objectMap.put("newButton", newButton = new JButton());
    newButton.setName("newButton");
    newButton.setText(I18n.t("reefdb.common.new"));
    // The tooltip uses a separate translation key from the button text, unlike the other buttons.
    newButton.setToolTipText(I18n.t("reefdb.extraction.period.new.tip"));
    newButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__newButton"));
  }

  protected void createPeriodPanelButtons()
  {
    $objectMap.put("periodPanelButtons", periodPanelButtons = new JPanel());
    periodPanelButtons.setName("periodPanelButtons");
    periodPanelButtons.setLayout(new BorderLayout());
  }

  protected void createPeriodTable()
  {
    // Only created and named here; the table's contents are not set anywhere in this class.
    $objectMap.put("periodTable", periodTable = new SwingTable());
    periodTable.setName("periodTable");
  }

  protected void createValidButton()
  {
    $objectMap.put("validButton", validButton = new JButton());
    validButton.setName("validButton");
    validButton.setText(I18n.t("reefdb.common.validate"));
    validButton.setToolTipText(I18n.t("reefdb.common.validate"));
    validButton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__validButton"));
  }

  private void $completeSetup()
  {
    // Set before the assembly below so that addChildrenToExtractionPeriodUI and
    // addChildrenToPeriodPanelButtons stop being no-ops and the bindings can run.
    allComponentsCreated = true;

    if (log.isDebugEnabled())
    {
      log.debug(this);
    }


    addChildrenToExtractionPeriodUI();
    // No constraint, so the scroll pane fills the centre of contentPanel's BorderLayout, with the
    // button panel below it at "Last".
    contentPanel.add(periodScrollPane);
    contentPanel.add(periodPanelButtons, "Last");
    periodScrollPane.getViewport().add(periodTable);
    addChildrenToPeriodPanelButtons();
    addDeletePanel.add(newButton);
    addDeletePanel.add(deleteButton);
    closePanel.add(cancelButton);
    closePanel.add(validButton);

    // Applies every registered binding in id order once the components exist: each attaches its
    // model listener and sets the button's initial enabled state. With a null model, both buttons
    // keep JButton's default enabled state.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());

    // Adds a 10-pixel empty margin on each side around the table and its buttons.
    contentPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
    newButton.setAlignmentX(0.5F);
    deleteButton.setAlignmentX(0.5F);
    newButton.setIcon(SwingUtil.createActionIcon("add"));
    deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
    // The mnemonic is read from its own translation key, with 'Z' passed as the fallback
    // character.
    cancelButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.cancel.mnemonic"), 'Z'));
    cancelButton.setIcon(SwingUtil.createActionIcon("cancel"));
    validButton.setMnemonic(SwingUtil.getFirstCharAt(I18n.t("reefdb.common.validate.mnemonic"), 'Z'));
    validButton.setIcon(SwingUtil.createActionIcon("accept"));
    // Packs only after children, borders and icons are in place, so the computed size includes
    // them; with setResizable(false) the user cannot change it.
    extractionPeriodUI.pack();
  }

  /**
   * The order matters: the handler sees the dialog before anything exists, the model is read
   * before the components, bindings are registered before $completeSetup applies them, and
   * afterInit comes last on a fully built, packed dialog.
   */
  private void $initialize()
  {
    // Do not init more than once
    if (allComponentsCreated)
    {
      return;
    }

    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("extractionPeriodUI", extractionPeriodUI);
    createModel();
    // The anonymous panels are registered and named with their "$JPanel" ids so that getObjectById
    // can find them.
    $objectMap.put("$JPanel0", contentPanel = new JPanel());
    contentPanel.setName("$JPanel0");
    contentPanel.setLayout(new BorderLayout());
    $objectMap.put("$JScrollPane0", periodScrollPane = new JScrollPane());
    periodScrollPane.setName("$JScrollPane0");
    createPeriodTable();
    createPeriodPanelButtons();
    $objectMap.put("$JPanel1", addDeletePanel = new JPanel());
    addDeletePanel.setName("$JPanel1");
    addDeletePanel.setLayout(new FlowLayout());
    createNewButton();
    createDeleteButton();
    $objectMap.put("$JPanel2", closePanel = new JPanel());
    closePanel.setName("$JPanel2");
    // One row and zero columns means the column count grows with each child added.
    closePanel.setLayout(new GridLayout(1, 0));
    createCancelButton();
    createValidButton();
    setName("extractionPeriodUI");
    // Gives the content pane a BorderLayout explicitly before addChildrenToExtractionPeriodUI
    // relies on the "Last" constraint.
    extractionPeriodUI.getContentPane().setLayout(new BorderLayout());
    setResizable(false);
    setTitle(I18n.t("reefdb.extraction.period.title"));
    // Forces the dialog modal whatever modality or flag the constructor was given.
    setModal(true);
    // Only registers the bindings; nothing is attached or evaluated until $completeSetup applies
    // them.
    $registerDefaultBindings();

    $completeSetup();
    handler.afterInit(this);
  }

  private void $registerDefaultBindings()
  {
    // The delete button follows the model's selectedRows: selecting two rows fires "selectedRows",
    // the list is not empty and the button turns on; clearing the selection turns it off. A null
    // list leaves the button as it was.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true)
    {

      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          // The binding object itself is the listener, and removeDataBinding detaches that same
          // instance under the same property name.
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null && model.getSelectedRows() != null)
        {
          deleteButton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    }
    );

    // The validate button mirrors model.isValid on every "valid" change: true enables it and false
    // disables it.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_VALID_BUTTON_ENABLED, true)
    {

      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          model.addPropertyChangeListener("valid", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null)
        {
          validButton.setEnabled(model.isValid());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          // Removes exactly the listener that applyDataBinding added, using the same property name
          // and instance.
          model.removePropertyChangeListener("valid", this);
        }
      }
    }
    );
  }

}
