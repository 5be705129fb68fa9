package fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.pmfm.method.menu.ManageMethodsMenuUI;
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

public class ManageMethodsLocalUI extends JPanel implements ReefDbUI<ManageMethodsLocalUIModel, ManageMethodsLocalUIHandler>, JAXXObject
{

  /** Logger. */
  private static final Log log = LogFactory.getLog( ManageMethodsLocalUI.class );

  /**
   * Constant <code>BINDING_MANAGE_METHODS_LOCAL_TABLE_DELETE_BOUTON_ENABLED="manageMethodsLocalTableDeleteBouton.enabled"</code>
   */
  public static final String BINDING_MANAGE_METHODS_LOCAL_TABLE_DELETE_BOUTON_ENABLED = "manageMethodsLocalTableDeleteBouton.enabled";

  /**
   * Constant <code>BINDING_MANAGE_METHODS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED="manageMethodsLocalTableReplaceBouton.enabled"</code>
   */
  public static final String BINDING_MANAGE_METHODS_LOCAL_TABLE_REPLACE_BOUTON_ENABLED = "manageMethodsLocalTableReplaceBouton.enabled";

  /** Compressed JAXX object descriptor of this UI. */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAALVVz28bRRR+dmKncVKghPwACk1agxKBxq24IEKhTUPURHaL4lSKan6Nd8fOtLsz09nZZkNUxJ/AnwB3LkjcOCEOnDlwQfwLCHHginiza6+zje1YWFjyyp733ve9983Mt9/+AYVAw8oDGkVEh8Jwn5Gdm/v7d5sPmGM2WeBorozUkHxyecg3YMZN1wMDVxpVW17plFduSV9JwcSJ6vUqlAJz5LHggDFj4JVshRMElXoaXo9UqLuoaVP9UL/+68/8V+6X3+QBIoXdzeAoy2dV9SaZrEKeuwaeR6bHtOJR0cY2NBdt7Pe8Xbvl0SC4Q332CL6AqSoUFdUIZuDy6CPHGHF9pAycK+98SAXzrhr4qKUJb2nmM000Yy23SUJOgkPkJ44UBuGITwVtMwy3mCXm1CPKb/nEZ+ZAusSTDq7U4qRavBRU7dK9baVizqKBgi9d5hmg/yddzXL0OItNLR8ybeCNIaS7+H+zeRvrNuLsE+U+E+G9bQP3x+/ZQmVbrsXglmo6ZexuyzU8DXbjow5JsprNPV/eqTtaep6N4T4uZgp6IZs+n1Yt+qdk26NNjxkgJ4Z8FFJX8zZ7qzensVmkbn/HBRZvKYWdbYbGSBGkfS5macsDaO/I8DGj4YYMsdrAXGaGjRjTIryaAl0ZALTJcAaW4NjUy9myQfy7THnU6VOn4eXMDUZvID1v6F3eXAMKOsRlA0uN03ayi6HESJaeMhILGEf/WZj79Yffv9/quscscs/3TT1hfnirlZYKzza31M8m1hEa7lVqVK03YDpAQZzEGS/2aazeCWNzyHfBlhNbTm7T4AAhClO//fjTwme/TEB+C0qepO4WtfnbMG0ONKogPTdS79+IO5o9PIfP5/A7YaCEeVyKbXsxYIK66GyThkXoVhc6d8eRvi8FEezQwIyR0tvjam9ARoTSXewjXdp/c/rnv+fq393oypfDcV4cmN6TsHAfilx4XLDYfjvO2tduZ1TAQlf2HLSfp8KIh1x1/OXN+Hn1lIIFvPqfUqU87lCr481YTQOXju8qJjrnNaFIQsSxXTx5SvgpnWSm4s9npU3D2Q0YlDXFhJ0E9/K149jISZuZRFTm7srDYHWNBPxztrq2fP368rUnUWinezveD/vrnSHyZO7gf5XnpePEAc5WpujGiakwL2RH7kazugxI6slSPl4ZpAsPPvCVOVpd66vKKIZ2lig5nMqjR5hr4Jl3XWrocpMLF030vVOUOfssnYlolz+2j0/6IyyMjXBphKlK1ONtge9Osz8EaWWkXh4OQSiPjfD6CNNMcid5yYw1RzT2HMMQ7Bz/Amauo4WOCwAA";

  /** Constant <code>serialVersionUID=1L</code> */
  private static final long serialVersionUID = 1L;
  /**
   * This lists the ids of bindings that are running right now. processDataBinding uses it to stop
   * a binding from re-entering itself.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();
  protected Map<String, Object> bindingSources = new HashMap<String, Object>();
  /**
   * A TreeMap keeps bindings sorted by id. Both getDataBindings() and the key set passed to
   * JAXXUtil.applyDataBinding therefore run in id order, not in registration order.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();
  protected Map<String, Object> objectMap = new HashMap<String, Object>();
  protected Map<?, ?> previousValues = new HashMap<Object, Object>();
  private boolean allComponentsCreated;
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JPanel buttonsPanel;
  /**
   * The handler is built in a field initializer, so it exists before any constructor body runs
   * initialize(). Because of this, createHandler() is called before subclass fields are assigned,
   * and an override must not rely on them.
   */
  protected final ManageMethodsLocalUIHandler handler = createHandler();
  protected SwingTable manageMethodsLocalTable;
  protected JButton manageMethodsLocalTableDeleteBouton;
  protected JButton manageMethodsLocalTableNouveauBouton;
  protected JButton manageMethodsLocalTableReplaceBouton;
  protected ManageMethodsMenuUI menuUI;
  protected ManageMethodsLocalUIModel model;
  /**
   * This field holds this panel, and initialize() registers it in objectMap under "$JPanel0", the
   * same name setName gives the panel.
   */
  private ManageMethodsLocalUI rootPanel = this;
  private JPanel panel;
  private JScrollPane scrollPane;

  /**
   * Creates this UI attached to the given parent UI.
   * 
   * @param parentUI a {@link ApplicationUI} object.
   */
  public ManageMethodsLocalUI(ApplicationUI parentUI)
  {
    // The parent UI is set before initialize(), so it is already in place when handler.beforeInit
    // runs.
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  /**
   * Creates this UI with the given layout manager and buffering strategy.
   * 
   * @param layout a {@link LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageMethodsLocalUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    initialize();
  }

  /**
   * Creates this UI inheriting the given parent context, with the given layout manager and buffering strategy.
   * 
   * @param parentContext a {@link JAXXContext} object.
   * @param layout a {@link LayoutManager} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageMethodsLocalUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    // The parent context is copied in before initialize(), so createModel() can find the model
    // that the parent stored under ManageMethodsLocalUIModel.class.
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * Creates this UI.
   */
  public ManageMethodsLocalUI()
  {
    initialize();
  }

  /**
   * Creates this UI inheriting the given parent context.
   * 
   * @param parentContext a {@link JAXXContext} object.
   */
  public ManageMethodsLocalUI(JAXXContext parentContext)
  {
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * Creates this UI with the given <code>doubleBuffered</code> property.
   * 
   * @param isDoubleBuffered a boolean.
   */
  public ManageMethodsLocalUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    initialize();
  }

  /**
   * Creates this UI inheriting the given parent context, with the given <code>doubleBuffered</code> property.
   * 
   * @param parentContext a {@link JAXXContext} object.
   * @param isDoubleBuffered a boolean.
   */
  public ManageMethodsLocalUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * Creates this UI with the given <code>layout</code> property.
   * 
   * @param layout a {@link LayoutManager} object.
   */
  public ManageMethodsLocalUI(LayoutManager layout)
  {
    super(layout);
    initialize();
  }

  /**
   * Creates this UI inheriting the given parent context, with the given <code>layout</code> property.
   * 
   * @param parentContext a {@link JAXXContext} object.
   * @param layout a {@link LayoutManager} object.
   */
  public ManageMethodsLocalUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    initialize();
  }

  /**
   * <p>
   * Decodes the JAXX object descriptor of this UI.
   * </p>
   * 
   * @return the JAXXObjectDescriptor for the JAXX compiler.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    // The compressed descriptor is decoded again on every call. Nothing is cached.
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  @Override
  public void applyDataBinding(String bindingName)
  {
    // The binding is attached, which registers its listeners, only once the components exist and
    // the id is known. It is then always run once so the target shows the current state at once.
    // An unknown id falls through to a no-op process.
    if (allComponentsCreated && bindings.containsKey(bindingName))
    {
      getDataBinding(bindingName).applyDataBinding();
    }
    processDataBinding(bindingName);
  }

  /**
   * <p>
   * firePropertyChange.
   * </p>
   * 
   * @param propertyName a {@link String} object.
   * @param oldValue a {@link Object} object.
   * @param newValue a {@link Object} object.
   */
  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  /**
   * <p>
   * Getter for the field <code>objectMap</code>.
   * </p>
   * 
   * @return a {@link Map} object.
   */
  public Map<String, Object> get$objectMap()
  {
    return objectMap;
  }

  /**
   * <p>
   * getDataBinding.
   * </p>
   * 
   * @param binding a {@link String} object.
   * @return a {@link JAXXBinding} object.
   */
  public JAXXBinding getDataBinding(String binding)
  {
    return bindings.get(binding);
  }

  /**
   * <p>
   * getDataBindings.
   * </p>
   * 
   * @return an array of {@link JAXXBinding} objects.
   */
  public JAXXBinding[] getDataBindings()
  {
    // This returns a new array, so changing it does not touch the registered bindings.
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  /**
   * <p>
   * getObjectById.
   * </p>
   * 
   * @param id a {@link String} object.
   * @return a {@link Object} object.
   */
  public Object getObjectById(String id)
  {
    return objectMap.get(id);
  }

  /** {@inheritDoc} */
  @Override
  public void processDataBinding(String binding, boolean force)
  {
    // This is a re-entrancy guard. Setting a component property inside a binding can fire a change
    // that reaches the same binding again. Without the guard that would recurse without end.
    // Passing force = true skips the guard.
    if (!force && activeBindings.contains(binding))
    {
      return;
    }
    activeBindings.add(binding);
    try
    {
      if (allComponentsCreated && bindings.containsKey(binding))
      {
        getDataBinding(binding).processDataBinding();
      }
    }
    finally
    {
      // The id is removed in finally, so a binding that throws still runs on the next change.
      // Otherwise it would stay blocked for good.
      activeBindings.remove(binding);
    }
  }

  /** {@inheritDoc} */
  @Override
  public void processDataBinding(String binding)
  {
    processDataBinding(binding, false);
  }

  /**
   * <p>
   * registerDataBinding.
   * </p>
   * 
   * @param binding a {@link JAXXBinding} object.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    bindings.put(binding.getId(), binding);
  }

  /**
   * <p>
   * removeDataBinding.
   * </p>
   * 
   * @param binding a {@link String} object.
   */
  public void removeDataBinding(String binding)
  {
    // Before completeSetup, or for an unknown id, nothing is removed. Listeners are only attached
    // after that point anyway.
    if (allComponentsCreated && bindings.containsKey(binding))
    {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * <p>
   * getContextValue.
   * </p>
   * 
   * @param type a {@link Class} object.
   * @return a T object.
   */
  @SuppressWarnings("unused")
  public <T> T getContextValue(Class<T> type)
  {
    return (T) delegateContext.getContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> T getContextValue(Class<T> type, String name)
  {
    return (T) delegateContext.getContextValue(type, name);
  }

  /**
   * <p>
   * Getter for the field <code>delegateContext</code>.
   * </p>
   * 
   * @return a {@link JAXXContext} object.
   */
  @SuppressWarnings("unused")
  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Class<O> parentClazz)
  {
    return (O) SwingUtil.getParentContainer(this, parentClazz);
  }

  /** {@inheritDoc} */
  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> parentClazz)
  {
    return (O) SwingUtil.getParentContainer(o, parentClazz);
  }

  /**
   * <p>
   * removeContextValue.
   * </p>
   * 
   * @param type a {@link Class} object.
   */
  @SuppressWarnings("unused")
  public <T> void removeContextValue(Class<T> type)
  {
    delegateContext.removeContextValue(type, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void removeContextValue(Class<T> type, String name)
  {
    delegateContext.removeContextValue(type, name);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T context)
  {
    // set context value with null name (this will be default context).
    delegateContext.setContextValue(context, null);
  }

  /** {@inheritDoc} */
  @Override
  public <T> void setContextValue(T context, String name)
  {
    delegateContext.setContextValue(context, name);
  }

  /**
   * <p>
   * doActionPerformed__on__manageMethodsLocalTableNouveauBouton.
   * </p>
   * 
   * @param event a {@link ActionEvent} object.
   */
  public void doActionPerformed__on__manageMethodsLocalTableNouveauBouton(ActionEvent event)
  {
    if (log.isDebugEnabled())
    {
      log.debug(event);
    }
    // If no model was found in the context, model is null here and this call throws.
    model.addNewRow();
  }

  /**
   * <p>
   * Getter for the field <code>broker</code>.
   * </p>
   * 
   * @return a {@link ReefDbHelpBroker} object.
   */
  @SuppressWarnings("unused")
  public ReefDbHelpBroker getBroker()
  {
    return this.broker;
  }

  /**
   * <p>
   * Getter for the field <code>buttonsPanel</code>.
   * </p>
   * 
   * @return a {@link JPanel} object.
   */
  @SuppressWarnings("unused")
  public JPanel getButtonsPanel()
  {
    return this.buttonsPanel;
  }

  /** {@inheritDoc} */
  @Override
  public ManageMethodsLocalUIHandler getHandler()
  {
    return this.handler;
  }

  /**
   * <p>
   * Getter for the field <code>manageMethodsLocalTable</code>.
   * </p>
   * 
   * @return a {@link SwingTable} object.
   */
  public SwingTable getManageMethodsLocalTable()
  {
    return this.manageMethodsLocalTable;
  }

  /**
   * <p>
   * Getter for the field <code>manageMethodsLocalTableDeleteBouton</code>.
   * </p>
   * 
   * @return a {@link JButton} object.
   */
  public JButton getManageMethodsLocalTableDeleteBouton()
  {
    return this.manageMethodsLocalTableDeleteBouton;
  }

  /**
   * <p>
   * Getter for the field <code>manageMethodsLocalTableNouveauBouton</code>.
   * </p>
   * 
   * @return a {@link JButton} object.
   */
  public JButton getManageMethodsLocalTableNouveauBouton()
  {
    return this.manageMethodsLocalTableNouveauBouton;
  }

  /**
   * <p>
   * Getter for the field <code>manageMethodsLocalTableReplaceBouton</code>.
   * </p>
   * 
   * @return a {@link JButton} object.
   */
  public JButton getManageMethodsLocalTableReplaceBouton()
  {
    return this.manageMethodsLocalTableReplaceBouton;
  }

  /**
   * <p>
   * Getter for the field <code>menuUI</code>.
   * </p>
   * 
   * @return a {@link ManageMethodsMenuUI} object.
   */
  public ManageMethodsMenuUI getMenuUI()
  {
    return this.menuUI;
  }

  /** {@inheritDoc} */
  @Override
  public ManageMethodsLocalUIModel getModel()
  {
    return this.model;
  }

  /**
   * <p>
   * Getter for the field <code>panel</code>.
   * </p>
   * 
   * @return a {@link JPanel} object.
   */
  protected JPanel getPanel()
  {
    return this.panel;
  }

  /**
   * <p>
   * Getter for the field <code>scrollPane</code>.
   * </p>
   * 
   * @return a {@link JScrollPane} object.
   */
  protected JScrollPane getScrollPane()
  {
    return this.scrollPane;
  }

  protected void addChildrenToButtonsPanel()
  {
    // Buttons are added only after every component exists. Before that, the fields may still be
    // null.
    if (!allComponentsCreated)
    {
      return;
    }
    buttonsPanel.add(manageMethodsLocalTableNouveauBouton);
    buttonsPanel.add(manageMethodsLocalTableDeleteBouton);
    buttonsPanel.add(manageMethodsLocalTableReplaceBouton);
  }

  protected void createBroker()
  {
    // The broker is built with the help id "reefdb.home.help".
    objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createButtonsPanel()
  {
    objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
    buttonsPanel.setName("buttonsPanel");
    // LINE_AXIS lays the three buttons out in a single row, in the order addChildrenToButtonsPanel
    // adds them.
    buttonsPanel.setLayout(new BoxLayout(buttonsPanel, BoxLayout.LINE_AXIS));
  }

  /**
   * <p>
   * createHandler.
   * </p>
   * 
   * @return a {@link ManageMethodsLocalUIHandler} object.
   */
  protected ManageMethodsLocalUIHandler createHandler()
  {
    return new ManageMethodsLocalUIHandler();
  }

  protected void createManageMethodsLocalTable()
  {
    objectMap.put("manageMethodsLocalTable", manageMethodsLocalTable = new SwingTable());
    manageMethodsLocalTable.setName("manageMethodsLocalTable");
  }

  protected void createManageMethodsLocalTableDeleteBouton()
  {
    objectMap.put("manageMethodsLocalTableDeleteBouton", manageMethodsLocalTableDeleteBouton = new JButton());
    manageMethodsLocalTableDeleteBouton.setName("manageMethodsLocalTableDeleteBouton");
    manageMethodsLocalTableDeleteBouton.setText(I18n.t("reefdb.common.delete"));
    manageMethodsLocalTableDeleteBouton.setToolTipText(I18n.t("reefdb.common.delete"));
    // No action listener is attached here. The button only carries DeleteMethodAction.class under
    // the "applicationAction" client property.
    manageMethodsLocalTableDeleteBouton.putClientProperty("applicationAction", DeleteMethodAction.class);
  }

  protected void createManageMethodsLocalTableNouveauBouton()
  {
    objectMap.put("manageMethodsLocalTableNouveauBouton", manageMethodsLocalTableNouveauBouton = new JButton());
    manageMethodsLocalTableNouveauBouton.setName("manageMethodsLocalTableNouveauBouton");
    manageMethodsLocalTableNouveauBouton.setText(I18n.t("reefdb.common.new"));
    manageMethodsLocalTableNouveauBouton.setToolTipText(I18n.t("reefdb.common.new"));
    // The listener calls the handler method by its name as a string. Renaming
    // doActionPerformed__on__manageMethodsLocalTableNouveauBouton without changing this string
    // breaks the "new" button.
    manageMethodsLocalTableNouveauBouton.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class,
        "actionPerformed", this, "doActionPerformed__on__manageMethodsLocalTableNouveauBouton"));
  }

  protected void createManageMethodsLocalTableReplaceBouton()
  {
    objectMap.put("manageMethodsLocalTableReplaceBouton", manageMethodsLocalTableReplaceBouton = new JButton());
    manageMethodsLocalTableReplaceBouton.setName("manageMethodsLocalTableReplaceBouton");
    manageMethodsLocalTableReplaceBouton.setText(I18n.t("reefdb.common.replace"));
    manageMethodsLocalTableReplaceBouton.setToolTipText(I18n.t("reefdb.common.replace"));
    // As with delete, this button only carries OpenReplaceMethodAction.class under
    // "applicationAction" and has no listener here.
    manageMethodsLocalTableReplaceBouton.putClientProperty("applicationAction", OpenReplaceMethodAction.class);
  }

  protected void createMenuUI()
  {
    objectMap.put("menuUI", menuUI = new ManageMethodsMenuUI(this));
    menuUI.setName("menuUI");
  }

  protected void createModel()
  {
    // Nothing here creates the model. It is only looked up in the delegate context with a null
    // name.
    objectMap.put("model", model = this.<ManageMethodsLocalUIModel>getContextValue(ManageMethodsLocalUIModel.class));
  }

  private void completeSetup()
  {
    // The flag is set first. addChildrenToButtonsPanel and the binding methods all return early
    // until it is true.
    allComponentsCreated = true;
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // "Before" is the value of BorderLayout.BEFORE_LINE_BEGINS, so the menu sits at the line start
    // of the root BorderLayout.
    this.add(menuUI, "Before");
    this.add(panel, BorderLayout.CENTER);
    // panel uses a BorderLayout. Adding without a constraint puts the scroll pane in CENTER, with
    // the buttons below it at PAGE_END.
    panel.add(scrollPane);
    panel.add(buttonsPanel, BorderLayout.PAGE_END);
    scrollPane.getViewport().add(manageMethodsLocalTable);
    addChildrenToButtonsPanel();
    // Applying each binding adds its "selectedRows" listener and then runs it once. This sets the
    // starting enabled state of the delete and replace buttons.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    // An alignment of 0.5 centres each button within the BoxLayout row.
    manageMethodsLocalTableNouveauBouton.setAlignmentX(0.5f);
    manageMethodsLocalTableDeleteBouton.setAlignmentX(0.5f);
    manageMethodsLocalTableReplaceBouton.setAlignmentX(0.5f);
    manageMethodsLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon( "add" ));
    manageMethodsLocalTableDeleteBouton.setIcon(SwingUtil.createActionIcon( "delete" ));
    manageMethodsLocalTableReplaceBouton.setIcon(SwingUtil.createActionIcon( "replace" ));
  }

  private void initialize()
  {
    // initialize() runs at most once. After completeSetup sets the flag, a second call returns at
    // once.
    if (allComponentsCreated)
    {
      return;
    }
    if (log.isDebugEnabled())
    {
      log.debug(this);
    }
    // beforeInit runs before any child component or model is created. afterInit runs last, after
    // bindings are applied, so it sees a fully built panel.
    handler.beforeInit(this);
    objectMap.put("$JPanel0", rootPanel);
    // The model is created first so that later steps and the bindings can read it. It comes from
    // the context and is null if no ManageMethodsLocalUIModel was set there. For that reason every
    // binding checks for a null model.
    createModel();
    createBroker();
    createMenuUI();
    objectMap.put("$JPanel1", panel = new JPanel());
    panel.setName("$JPanel1");
    panel.setLayout(new BorderLayout());
    objectMap.put("$JScrollPane0", scrollPane = new JScrollPane());
    scrollPane.setName("$JScrollPane0");
    createManageMethodsLocalTable();
    createButtonsPanel();
    createManageMethodsLocalTableNouveauBouton();
    createManageMethodsLocalTableDeleteBouton();
    createManageMethodsLocalTableReplaceBouton();
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    // Bindings must be registered before completeSetup, because completeSetup applies exactly the
    // ids held in bindings at that moment. A binding registered later is not applied
    // automatically.
    registerDefaultBindings();
    completeSetup();
    handler.afterInit(this);
  }

  private void registerDefaultBindings()
  {
    // The delete button follows the model's "selectedRows" property.
    registerDataBinding(new DefaultJAXXBinding(this, "manageMethodsLocalTableDeleteBouton.enabled", true) {

      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null && model.getSelectedRows() != null)
        {
          // Delete is enabled when at least one row is selected. For example, 0 rows disables it
          // and 3 rows enables it. When selectedRows is null, the button keeps its current state.
          manageMethodsLocalTableDeleteBouton.setEnabled(!model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding()
      {
        if (model != null)
        {
          // This removes the same named-property listener that applyDataBinding added, so the
          // model no longer refers to this binding.
          model.removePropertyChangeListener("selectedRows", this);
        }
      }

    });
    
    registerDataBinding(new DefaultJAXXBinding(this, "manageMethodsLocalTableReplaceBouton.enabled", true) {

      @Override
      public void applyDataBinding()
      {
        if (model != null)
        {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding()
      {
        if (model != null && model.getSelectedRows() != null)
        {
          // Replace needs exactly one selected row. For example, 1 row enables it, while 0 or 2
          // rows disable it. A null selection leaves the state unchanged.
          manageMethodsLocalTableReplaceBouton.setEnabled(model.getSelectedRows().size() == 1);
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

    });
    
  }

}
