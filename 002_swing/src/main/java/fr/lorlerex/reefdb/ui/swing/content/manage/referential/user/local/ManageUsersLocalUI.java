/*
 * Builds a Swing panel for managing users: a user menu on the left and a user table in the centre,
 * with New, Delete and Replace buttons in a row below the table. Every constructor prepares the
 * binding and object maps, creates the handler, optionally attaches a parent UI or parent context,
 * then calls $initialize. $initialize calls handler.beforeInit, fetches the UserTableUIModel from
 * the context and creates each component, registering it in $objectMap under its id.
 * $completeSetup then lays the components out and activates two bindings on the model's
 * "selectedRows" property before handler.afterInit runs. New adds a row to the model directly,
 * while Delete and Replace only carry an action class under the "applicationAction" client
 * property.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu.UserMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.table.UserTableUIModel;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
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

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The panel is a ReefDbUI typed on UserTableUIModel and ManageUsersLocalUIHandler, and a
 * JAXXObject whose bindings, context and component lookup are implemented by the methods below.
 */
public class ManageUsersLocalUI extends JPanel implements ReefDbUI<UserTableUIModel, ManageUsersLocalUIHandler>, JAXXObject 
{


  /** Constant <code>BINDING_MANAGE_USERS_LOCAL_TABLE_DELETE_BOUTON_ENABLED="manageUsersLocalTableDeleteBouton.enabled"</code> */
  public static final String BINDING_MANAGE_USERS_LOCAL_TABLE_DELETE_BOUTON_ENABLED = "manageUsersLocalTableDeleteBouton.enabled";
  /** Constant <code>BINDING_MANAGE_USERS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED="manageUsersLocalTableReplaceBouton.enabled"</code> */
  public static final String BINDING_MANAGE_USERS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED = "manageUsersLocalTableReplaceBouton.enabled";
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAKVVz28bRRQeO7HTOClQ0qRBFEhCQImo1q16qQiFNg1RHTktxIkUYfFjvDtxpp2dmc7MNhuiIv4E/gS4c0Hixgn10DMHLoh/ASEOvVZ9s2vvZpN1bGFLHs3Oe+97732z79uf/0ElrdD8AxyGjgq4oT5xNm7v7t5vPSCuWSPaVVQaoVD8KxRRsYkmvORcG/Rus27Dq53w6h3hS8EJPxa9UkcVbQ4Z0fuEGIPeyka4WlcbiXkllIHqoiZF5aH++N+/xR+8738qIhRKqG4CWpnrF5V2MlpHReoZ9DpkeoyrDPM2lKEob0O95+3ZHYa1vod98gh9h8bqqCyxAjCDFgZvOcKI4kNp0LnFjc8wJ+yqQY095dA9RXyiHEXIntdyAuroA8jvuIIbgHN8zHGbgHmP2MQUMyfQ4M+EC9vNyLoDB7puD3ZqUkapygaVfOERZtDnQ2QxuMWIY/G37W6ntmkx0xzllhIPiTLogzOSbMHzWusuxK1G3ml4xSbZJDzYqRm0MUSdPmBEZcZgFn48ydJl/BpctL3TsAMan2Z9zy9uNFwlGLM2uKJLmYDUZN2nk6hp/8Q9RGwZ5Bxr6VGAPUXb5HraVcxuw+6jAIs2m4BOtgJjBNdJlZeySRdyk94TwWOCg1URQKxBU5n6VyNEG/92AjOfC7NGoH4So1jHhWxQfu4tIhl2c6IUejMzlDDuTjru6TwWmqikAjg2aLZ5WiG2wBRrw+wJbbCAkfXFzNSfv/3963pXECYh93Su6zE9g0GVSkh4j6lN/WqsBoGhrLqJ5UoTjWugw43F7nJOYY2OGYqDfBdsuGPDnbtY7wNEaeyv35/OfPPHCCquowoT2FvH1r+Gxs2+AhYE80L5ya2oosmDc7C+Bv8RmBDwo4LX7ACgEeyBWI0aEoIAXejMiCt8X3CHkwODJowQbJvK7R4eIVB3OYe6pP7W+LPnU41fbnXpK0A7b/R0TyksfYHKlDPKSaSoHbHMVdAJqUngiVQU82QSDfR6y46SXInWq6f4K8HAf42lZNTFlsXbEZfw8Tm6LwnvvK02QWxwXFvBkxOkj6nYLyF+OktrYs6S38trjHDbB9zje0eRQDttYmJCibclDvTSsqPpt2Rpee7mzblrT8LA9nYjugu7+7AnNZnp+7/UzB7Fk9+PlbIXuSWkXMy227VmOenhlFKyeDTfixOqP/WlOVxazmWkv4j1I6QAPTF8CL4GvfKRhw2ea1HugWx+fCphwa6Vvoj2+Eu7fJWPMDM0wjsDdFXBjLY5fCDN7hlI8wPV8vAMhMWhEd4foJtR6saflqH6CIfu4ywE28dLlazKOlcLAAA=";
  private static final Log log = LogFactory.getLog(ManageUsersLocalUI.class);;
  private static final long serialVersionUID = 1L;


  /**
   * Holds the ids of bindings currently being processed; processDataBinding checks it so that a
   * binding whose update fires another change on the same id does not re-enter itself.
   */
  protected List<Object> $activeBindings;
  protected Map<String, Object> $bindingSources;
  /**
   * Maps binding id to binding; being a TreeMap, getDataBindings returns the two bindings sorted
   * by id ("...DeleteBouton.enabled" before "...ReplaceBouton.enabled").
   */
  protected final Map<String, JAXXBinding> $bindings;
  /**
   * Maps component id to component; each create method and $initialize fill it, and getObjectById
   * reads it, with the unnamed panels stored as "$JPanel0", "$JPanel1" and "$JScrollPane0".
   */
  protected Map<String, Object> $objectMap;
  protected Map<?, ?> $previousValues;
  /**
   * Stays false until $completeSetup starts; while false, binding methods and
   * addChildrenToButtonsPanel do nothing, and once true a second $initialize call returns at once.
   */
  private boolean allComponentsCreated;
  /**
   * Per-instance context behind every get/set/removeContextValue method; createModel reads the
   * model from it, so the model must be present by the time createModel runs, which is after
   * handler.beforeInit.
   */
  protected final JAXXContext delegateContext;
  protected ReefDbHelpBroker broker;
  protected JPanel buttonsPanel;
  /**
   * Final and created before $initialize, because $initialize calls beforeInit and afterInit on
   * it; subclasses can supply another handler by overriding createHandler.
   */
  protected final ManageUsersLocalUIHandler handler;
  protected SwingTable manageUsersLocalTable;
  protected JButton manageUsersLocalTableDeleteBouton;
  protected JButton manageUsersLocalTableNouveauBouton;
  protected JButton manageUsersLocalTableReplaceBouton;
  protected UserTableUIModel model;
  protected UserMenuUI userMenuUI;
  /**
   * Always this panel; $initialize registers it under the id "$JPanel0".
   */
  private ManageUsersLocalUI rootPanel;
  private JPanel centerPanel;
  private JScrollPane tableScrollPane;

  /**
   * The parent UI is attached before $initialize, so it is already set when handler.beforeInit
   * runs.
   */
  public ManageUsersLocalUI(ApplicationUI parentUI)
  {
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();

    ApplicationUIUtil.setParentUI(this, parentUI);


    $initialize();
  }


  /**
   * The layout passed to super is not kept: $initialize later replaces it with a BorderLayout.
   */
  public ManageUsersLocalUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    $initialize();
  }

  /**
   * JAXXUtil.initContext runs before $initialize, so whatever it sets up on this panel's context
   * is in place when createModel queries it.
   */
  public ManageUsersLocalUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageUsersLocalUI()
  {
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    $initialize();
  }

  public ManageUsersLocalUI(JAXXContext parentContext)
  {
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageUsersLocalUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    $initialize();
  }

  public ManageUsersLocalUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ManageUsersLocalUI(LayoutManager layout)
  {
    super(layout);
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    $initialize();
  }

  public ManageUsersLocalUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    $activeBindings = new ArrayList<Object>();
    $bindingSources = new HashMap<String, Object>();
    $bindings = new TreeMap<String, JAXXBinding>();
    $objectMap = new HashMap<String, Object>();
    $previousValues = new HashMap<Object, Object>();
    rootPanel = this;
    delegateContext = new DefaultJAXXContext();
    handler = createHandler();
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Decodes the compressed descriptor literal each time it is called; the result is not cached.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAKVVz28bRRQeO7HTOClQ0qRBFEhCQImo1q16qQiFNg1RHTktxIkUYfFjvDtxpp2dmc7MNhuiIv4E/gS4c0Hixgn10DMHLoh/ASEOvVZ9s2vvZpN1bGFLHs3Oe+97732z79uf/0ElrdD8AxyGjgq4oT5xNm7v7t5vPSCuWSPaVVQaoVD8KxRRsYkmvORcG/Rus27Dq53w6h3hS8EJPxa9UkcVbQ4Z0fuEGIPeyka4WlcbiXkllIHqoiZF5aH++N+/xR+8738qIhRKqG4CWpnrF5V2MlpHReoZ9DpkeoyrDPM2lKEob0O95+3ZHYa1vod98gh9h8bqqCyxAjCDFgZvOcKI4kNp0LnFjc8wJ+yqQY095dA9RXyiHEXIntdyAuroA8jvuIIbgHN8zHGbgHmP2MQUMyfQ4M+EC9vNyLoDB7puD3ZqUkapygaVfOERZtDnQ2QxuMWIY/G37W6ntmkx0xzllhIPiTLogzOSbMHzWusuxK1G3ml4xSbZJDzYqRm0MUSdPmBEZcZgFn48ydJl/BpctL3TsAMan2Z9zy9uNFwlGLM2uKJLmYDUZN2nk6hp/8Q9RGwZ5Bxr6VGAPUXb5HraVcxuw+6jAIs2m4BOtgJjBNdJlZeySRdyk94TwWOCg1URQKxBU5n6VyNEG/92AjOfC7NGoH4So1jHhWxQfu4tIhl2c6IUejMzlDDuTjru6TwWmqikAjg2aLZ5WiG2wBRrw+wJbbCAkfXFzNSfv/3963pXECYh93Su6zE9g0GVSkh4j6lN/WqsBoGhrLqJ5UoTjWugw43F7nJOYY2OGYqDfBdsuGPDnbtY7wNEaeyv35/OfPPHCCquowoT2FvH1r+Gxs2+AhYE80L5ya2oosmDc7C+Bv8RmBDwo4LX7ACgEeyBWI0aEoIAXejMiCt8X3CHkwODJowQbJvK7R4eIVB3OYe6pP7W+LPnU41fbnXpK0A7b/R0TyksfYHKlDPKSaSoHbHMVdAJqUngiVQU82QSDfR6y46SXInWq6f4K8HAf42lZNTFlsXbEZfw8Tm6LwnvvK02QWxwXFvBkxOkj6nYLyF+OktrYs6S38trjHDbB9zje0eRQDttYmJCibclDvTSsqPpt2Rpee7mzblrT8LA9nYjugu7+7AnNZnp+7/UzB7Fk9+PlbIXuSWkXMy227VmOenhlFKyeDTfixOqP/WlOVxazmWkv4j1I6QAPTF8CL4GvfKRhw2ea1HugWx+fCphwa6Vvoj2+Eu7fJWPMDM0wjsDdFXBjLY5fCDN7hlI8wPV8vAMhMWhEd4foJtR6saflqH6CIfu4ywE28dLlazKOlcLAAA=");
  }

  /**
   * After setup, attaches the binding's listener and then processes it at once, so the button
   * state matches the current selection without waiting for the next change; an unknown id, or a
   * call before setup, does nothing.
   */
  public void applyDataBinding(String $binding)
  {
    if ((allComponentsCreated) && ($bindings.containsKey($binding))) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }

  public JAXXBinding getDataBinding(String bindingId)
  {
    return $bindings.get(bindingId);
  }

  public JAXXBinding[] getDataBindings()
  {
    return (JAXXBinding[])$bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }

  /**
   * Unless forced, skips an id already in progress; the id is removed in finally so that an
   * exception from a binding does not leave it marked active and block all later updates.
   */
  public void processDataBinding(String $binding, boolean $force)
  {
    if ((!$force) && ($activeBindings.contains($binding))) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if ((allComponentsCreated) && ($bindings.containsKey($binding))) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
      $activeBindings.remove($binding);
    }
  }

  public void processDataBinding(String $binding)
  {
    processDataBinding($binding, false);
  }

  /**
   * A binding registered with an id already present replaces the earlier one.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    $bindings.put(binding.getId(), binding);
  }

  /**
   * Only detaches the binding's listener; the binding stays in $bindings and can be applied again.
   */
  public void removeDataBinding(String $binding)
  {
    if ((allComponentsCreated) && ($bindings.containsKey($binding))) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  /**
   * Looks up the unnamed entry for the class, the same entry that setContextValue(o) stores.
   */
  public <T> T getContextValue(Class<T> clazz)
  {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klass)
  {
    return SwingUtil.getParentContainer(this, klass);
  }

  /**
   * Unlike the one-argument form, the search starts from the given object rather than from this
   * panel.
   */
  @Override
  public <O extends Container> O getParentContainer(Object state, Class<O> klass)
  {
    return SwingUtil.getParentContainer(state, klass);
  }

  public <T> void removeContextValue(Class<T> clazz)
  {
    delegateContext.removeContextValue(clazz, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> clazz, String name)
  {
    delegateContext.removeContextValue(clazz, name);
  }

  @Override
  public <T> void setContextValue(T o)
  {
    delegateContext.setContextValue(o, null);
  }

  @Override
  public <T> void setContextValue(T o, String name)
  {
    delegateContext.setContextValue(o, name);
  }

  /**
   * Invoked reflectively by the listener built in createManageUsersLocalTableNouveauBouton; it
   * appends a row through the model, which must be non-null by then.
   */
  public void doActionPerformed__on__manageUsersLocalTableNouveauBouton(ActionEvent event)
  {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    model.addNewRow();
  }






    public ReefDbHelpBroker getBroker()
{
    return broker;
  }



    public JPanel getButtonsPanel()
{
    return buttonsPanel;
  }



    @Override
    public ManageUsersLocalUIHandler getHandler()
{
    return handler;
  }



    public SwingTable getManageUsersLocalTable()
{
    return manageUsersLocalTable;
  }



    public JButton getManageUsersLocalTableDeleteBouton()
{
    return manageUsersLocalTableDeleteBouton;
  }



    public JButton getManageUsersLocalTableNouveauBouton()
{
    return manageUsersLocalTableNouveauBouton;
  }



    public JButton getManageUsersLocalTableReplaceBouton()
{
    return manageUsersLocalTableReplaceBouton;
  }



    @Override
    public UserTableUIModel getModel()
{
    return model;
  }



    public UserMenuUI getUserMenuUI()
{
    return userMenuUI;
  }



  /**
   * Accessor for the centre panel, which has no field name of its own and is stored under
   * "$JPanel1".
   */
  protected JPanel get$JPanel1() {
    return centerPanel;
  }



  /**
   * Accessor for the scroll pane holding the table, stored under "$JScrollPane0".
   */
  protected JScrollPane get$JScrollPane0() {
    return tableScrollPane;
  }


  /**
   * Adds the buttons in the order New, Delete, Replace, which is their left-to-right order under
   * the line-axis BoxLayout of buttonsPanel.
   */
  protected void addChildrenToButtonsPanel()
  {
    // Before $completeSetup the buttons may not exist yet, so nothing is added.
    if (!allComponentsCreated) {
      return;
    }
    buttonsPanel.add(manageUsersLocalTableNouveauBouton);
    buttonsPanel.add(manageUsersLocalTableDeleteBouton);
    buttonsPanel.add(manageUsersLocalTableReplaceBouton);
  }

  /**
   * The broker is built with the help id "reefdb.home.help" and stored in $objectMap, but it is
   * never added to the layout.
   */
  protected void createBroker()
  {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    
  }

  protected void createButtonsPanel()
  {
    $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
    

    buttonsPanel.setName("buttonsPanel");
  // The constant 2 is BoxLayout.LINE_AXIS, so the buttons follow the component orientation, left
  // to right for a left-to-right locale.
  buttonsPanel.setLayout(new BoxLayout(buttonsPanel, 2));
  }

  protected ManageUsersLocalUIHandler createHandler()
  {
    return new ManageUsersLocalUIHandler();
  }

  protected void createManageUsersLocalTable()
  {
    $objectMap.put("manageUsersLocalTable", manageUsersLocalTable = new SwingTable());
    

    manageUsersLocalTable.setName("manageUsersLocalTable");
  }

  protected void createManageUsersLocalTableDeleteBouton()
  {
    $objectMap.put("manageUsersLocalTableDeleteBouton", manageUsersLocalTableDeleteBouton = new JButton());
    

    manageUsersLocalTableDeleteBouton.setName("manageUsersLocalTableDeleteBouton");
    manageUsersLocalTableDeleteBouton.setText(I18n.t("reefdb.common.delete", new Object[0]));
    manageUsersLocalTableDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete", new Object[0]));
    // No action listener is attached here; DeleteUserAction is only recorded under the
    // "applicationAction" client property, and the button's enabled state comes from the delete
    // binding.
    manageUsersLocalTableDeleteBouton.putClientProperty("applicationAction", DeleteUserAction.class);
  }

  protected void createManageUsersLocalTableNouveauBouton()
  {
    $objectMap.put("manageUsersLocalTableNouveauBouton", manageUsersLocalTableNouveauBouton = new JButton());
    

    manageUsersLocalTableNouveauBouton.setName("manageUsersLocalTableNouveauBouton");
    manageUsersLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new", new Object[0]));
    manageUsersLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new", new Object[0]));
    // The listener calls doActionPerformed__on__manageUsersLocalTableNouveauBouton by name through
    // reflection, so renaming that method breaks the New button even though the code still
    // compiles.
    manageUsersLocalTableNouveauBouton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__manageUsersLocalTableNouveauBouton"));
  }

  protected void createManageUsersLocalTableReplaceBouton()
  {
    $objectMap.put("manageUsersLocalTableReplaceBouton", manageUsersLocalTableReplaceBouton = new JButton());
    

    manageUsersLocalTableReplaceBouton.setName("manageUsersLocalTableReplaceBouton");
    manageUsersLocalTableReplaceBouton.setText(I18n.t("reefdb.common.replace", new Object[0]));
    manageUsersLocalTableReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace", new Object[0]));
    // As with Delete, OpenReplaceUserAction is only recorded as a client property; enabling is
    // driven by the replace binding.
    manageUsersLocalTableReplaceBouton.putClientProperty("applicationAction", OpenReplaceUserAction.class);
  }

  protected void createModel()
  {
    // The model is not created here but taken from the context; if no UserTableUIModel is
    // registered, model is null and both bindings skip their work.
    $objectMap.put("model", model = (UserTableUIModel)getContextValue(UserTableUIModel.class));
  }

  protected void createUserMenuUI()
  {
    // The menu is constructed with this panel as its argument, after the model and broker already
    // exist.
    $objectMap.put("userMenuUI", userMenuUI = new UserMenuUI(this));
    

    userMenuUI.setName("userMenuUI");
  }

  /**
   * Sets allComponentsCreated first, because addChildrenToButtonsPanel and
   * JAXXUtil.applyDataBinding below would otherwise return without doing anything.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // "Before" is BorderLayout.BEFORE_LINE_BEGINS, which places the menu on the left in a
    // left-to-right orientation.
    add(userMenuUI, "Before");
        add(centerPanel, "Center");
                // Added without a constraint, the scroll pane goes to the BorderLayout centre,
                // while "Last" (AFTER_LAST_LINE) puts the buttons below it.
                centerPanel.add(tableScrollPane);
        centerPanel.add(buttonsPanel, "Last");
                // The table is added to the scroll pane's viewport rather than to the scroll pane
                // itself, so it scrolls.
                tableScrollPane.getViewport().add(manageUsersLocalTable);
        addChildrenToButtonsPanel();
    // Applies every registered binding, which through applyDataBinding above attaches the model
    // listeners and sets the initial enabled state of Delete and Replace.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    manageUsersLocalTableNouveauBouton.setAlignmentX(0.5F);
    manageUsersLocalTableDeleteBouton.setAlignmentX(0.5F);
    manageUsersLocalTableReplaceBouton.setAlignmentX(0.5F);
    
    

    

    

    

    

    // Icons are set last, after layout and bindings, using the action icon names "add", "delete"
    // and "replace".
    manageUsersLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));
    manageUsersLocalTableDeleteBouton.setIcon(SwingUtil.createActionIcon("delete"));
    manageUsersLocalTableReplaceBouton.setIcon(SwingUtil.createActionIcon("replace"));
  }

  /**
   * The order matters: the model is fetched before anything that binds to it, every component is
   * created before $completeSetup adds it, and bindings are registered before they are applied.
   */
  private void $initialize() {
    // Guards against a second pass that would rebuild and re-add every component.
    if (allComponentsCreated) {
      return;
    }if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before any component or model exists; only the maps, context and handler are ready at
    // this point.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", rootPanel);
    createModel();
    createBroker();
    createUserMenuUI();
    $objectMap.put("$JPanel1", centerPanel = new JPanel());
    

    centerPanel.setName("$JPanel1");
  // The centre panel uses BorderLayout so that the scroll pane fills the centre and the buttons
  // sit in the "Last" region.
  centerPanel.setLayout(new BorderLayout());
    $objectMap.put("$JScrollPane0", tableScrollPane = new JScrollPane());
    

    tableScrollPane.setName("$JScrollPane0");
    createManageUsersLocalTable();
    createButtonsPanel();
    createManageUsersLocalTableNouveauBouton();
    createManageUsersLocalTableDeleteBouton();
    createManageUsersLocalTableReplaceBouton();
    

    setName("$JPanel0");
  // Replaces any layout passed to a constructor; the "Before" and "Center" constraints used in
  // $completeSetup require a BorderLayout.
  setLayout(new BorderLayout());
    // Registering only stores the two bindings; they take effect when $completeSetup applies them.
    $registerDefaultBindings();
    

    

    

    $completeSetup();
    // Runs after layout and bindings are in place, so the handler sees a complete panel.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings()
  {
    // Delete is enabled for any non-empty selection: with 0 selected rows it is disabled, with 1
    // or 3 it is enabled; a null selectedRows leaves the button as it was.
    registerDataBinding(new DefaultJAXXBinding(this, "manageUsersLocalTableDeleteBouton.enabled", true) {
      @Override
      public void applyDataBinding() {
        if (model != null)  {
          // Registers this binding as a listener for the model's "selectedRows" property only;
          // changes to other model properties do not update the button.
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if ((model != null) && (model.getSelectedRows() != null)) {
          manageUsersLocalTableDeleteBouton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
    // Replace is enabled only for exactly one selected row: with 1 row it is enabled, with 0 or 2
    // it is disabled; a null selectedRows leaves the button unchanged.
    registerDataBinding(new DefaultJAXXBinding(this, "manageUsersLocalTableReplaceBouton.enabled", true) {
      @Override
      public void applyDataBinding() {
        if (model != null)  {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        if ((model != null) && (model.getSelectedRows() != null)) {
          manageUsersLocalTableReplaceBouton.setEnabled(model.getSelectedRows().size() == 1);
        }
      }

      @Override
      public void removeDataBinding() {
        // Detaches the same "selectedRows" listener that applyDataBinding added, so the button
        // stops following the selection.
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }
}
