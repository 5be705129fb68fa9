/*
 * Builds a Swing panel that lists extraction filters in a table, with an edit button below it and
 * a popup menu holding a matching edit item, and keeps those controls in step with an
 * ExtractionsFiltersUIModel read from the JAXX context. Every constructor ends in $initialize.
 * That method lets the handler prepare, creates each component and records it in $objectMap by id,
 * and registers three data bindings. Then $completeSetup assembles the component tree, applies the
 * bindings and styles the parts, and the handler's afterInit runs last. The bindings watch the
 * model's loading, singleSelectedRow and selectedExtraction properties to block the table and to
 * enable or disable both edit controls, while button, menu, key and mouse events are routed to the
 * handler.
 */
package fr.lorlerex.reefdb.ui.swing.content.extraction.filters;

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
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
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
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

public class ExtractionsFiltersUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>,ReefDbUI<ExtractionsFiltersUIModel, ExtractionsFiltersUIHandler>,JAXXObject {

  /**
   * Compressed descriptor of this panel's declared structure, kept as a string and decoded again
   * on every call to $getJAXXObjectDescriptor.
   */
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAO1Wz28bRRR+MXHSOJSWhqStGpCThpIIMUYgVUjhR0lKlEROW8VBRPjS2d2xM+14Zzv7lmwUFfEn8CfAnQsSN06IA2cOXBD/AkIcuCLezDreuF7HkeCID+P1e+/75r03+77xN79DOTaw8IinKTNJiLIj2PaH+/v3vUfCx7si9o2MUBvIPmMlKDVhOujZY4SbzbqF17rw2rruRDoU4Sn0ah0qMR4pER8IgQgv9yP8OK41eu7VNErMCWsvqSLWr/78o/Rl8MXXJYA0ouymqZTqKFReyXgdSjJAuEI7fcZriodtSsPIsE35XrS2dcXj+B7viCfwOUzWYSLihsgQFs9fsuNw+DRCeEmkaLiPUofxhlQoTPzxFsJ2yzDZMqIjDDNCtAKPJZLFh5QL83WIRM1yJGtlSPZRAVkUud0mEModHQiFcP+/I9+xjPkOE57Rj4VBeP2MLXbp911vk3BrLjqHX0LuKbGmtP+4zo8sz+1TPE8SHhjZFm/nVJHiLfYJl+gwZHGw0zVXHOUDHSXU7Dl7hmkXu+2MOyJM8ugrIpCYFWcdWyg6CLN9qBO7Rcz2gPODx9jwjVbqAQ8FwtU+itxj0VM9kquDJHs2ewR2dhtcjaxhnx3A8t3o0b4ySGv3VmsJIpmo6v62WF9/YheWMuub9vdNuyz0fJfzlmWECDN9fJnVRi9FNI83+uaRJp3lk56P4lgTyiYhM8K15qA47JIrk4Vrz8iCJXTev+dmfvn+t+82TrSgQnvPFoaekjKa0cjoiN48abe+lAlBglLVdni02oSpWCjSQadz8wWJNbpuSo72e9HCmYWzTR4fEEV58tcffpx7+PNzUNqAitI82OA2fgum8MBQF7QK0uiDOy6j5w8v0HrZ5mZHS5vAjsTm8Zp7yoBHzDeCo9iTqESQeZZxebE7dAVjjDZycWXlaUrtmy9oX68Gb+qnv2Ya3945aeEYlXR9aHjexvKnMCFDJUPhBLWrlYUCOh3FIgl0rolFKglDZDLqDi5z61sDXRun8c8wW1bWYNy+qvSFRIawNLxFNo4p7lmxnEat1Z6M9hzojL46EJLWw6QI7RTSTSKOF5zmMhnX6axpHpZXqrduVTNjW2CDTEpkLRTBrj4k/8J71TBRqj+uG5FrcB5IB2nrv+1OyD69A4VK9n+7hrdrQMVGNatE16lnLx2Su+OBpJ8iXPS6V9K6VprG9o3jAx4GigSc8lvXYUtSXPZM/r77a3mlMMdnb8dRKVrRUPxIUz3wwrsBR171ZGgTfH+AfsyulZGM1vzQLryYYfFfM7x6jqoqXMl22KG/KftnML12DqZx6WdX0xCO6+eqJx6RxT9BVSDzVQsAAA==";
  private static final Log log;
  private static final long serialVersionUID = 1L;
  /**
   * Ids of bindings being processed at this moment; processDataBinding checks this list so that a
   * binding whose update fires further property changes does not re-enter itself.
   */
  protected List<Object> $activeBindings = new ArrayList<>();
  protected Map<String, Object> $bindingSources = new HashMap<>();
  /**
   * Registered bindings keyed by id; being a TreeMap, its key set and values come out in sorted id
   * order, which is the order getDataBindings returns and $completeSetup applies them.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<>();
  /**
   * Every created component, plus the model, broker and this panel, keyed by id and served by
   * getObjectById; the inner button panel is stored under "$JPanel0".
   */
  protected Map<String, Object> $objectMap = new HashMap<>();
  protected Map<?, ?> $previousValues = new HashMap<>();
  /**
   * Stays false until $completeSetup begins; while false the addChildren and binding methods do
   * nothing, and once true a further $initialize call returns at once instead of rebuilding.
   */
  private boolean allComponentsCreated;
  /**
   * Local context store; createModel reads the model from here through getContextValue, so the
   * model must be present in the context before $initialize runs.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  protected ReefDbHelpBroker broker;
  protected JButton editFilterButton;
  protected JMenuItem editFilterMenuItem;
  protected JPanel extractionsFiltersPanelButtons;
  protected JScrollPane extractionsFiltersScrollPane;
  protected SwingTable extractionsFiltersTable;
  protected ExtractionsFiltersUI extractionsFiltersUI = this;
  /**
   * Created by a field initializer, which runs before any constructor body, so the handler already
   * exists when $initialize calls beforeInit.
   */
  protected final ExtractionsFiltersUIHandler handler = createHandler();
  /**
   * May be null when the context holds no model; every binding checks for null and then leaves its
   * target untouched.
   */
  protected ExtractionsFiltersUIModel model;
  protected WaitBlockingLayerUI tableBlockLayer;
  protected JPopupMenu tablePopup;
  private JPanel editFilterButtonPanel;
  /**
   * Ids under which $registerDefaultBindings registers its bindings; pass these to
   * applyDataBinding, processDataBinding or removeDataBinding.
   */
  public static final String BINDING_EDIT_FILTER_BUTTON_ENABLED = "editFilterButton.enabled";
  public static final String BINDING_EDIT_FILTER_MENU_ITEM_ENABLED = "editFilterMenuItem.enabled";
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  static
  {
    log = LogFactory.getLog(ExtractionsFiltersUI.class);
  }

  public ExtractionsFiltersUI(ApplicationUI parentUI)
  {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ExtractionsFiltersUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * Constructors that take a parent context attach it before $initialize, so the model lookup in
   * createModel can see values from that parent.
   */
  public ExtractionsFiltersUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionsFiltersUI()
  {
    $initialize();
  }

  public ExtractionsFiltersUI(JAXXContext parentContext)
  {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionsFiltersUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    $initialize();
  }

  public ExtractionsFiltersUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ExtractionsFiltersUI(LayoutManager layout)
  {
    super(layout);
    $initialize();
  }

  public ExtractionsFiltersUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /**
   * For a registered id, once components exist, attaches the binding's listeners and then
   * processes it once so its target matches the current model; unknown ids reach
   * processDataBinding, which also ignores them.
   */
  public void applyDataBinding(String binding)
  {
    if ((this.allComponentsCreated) && (this.$bindings.containsKey(binding)))
    {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  @Override
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap()
  {
    return this.$objectMap;
  }

  public JAXXBinding getDataBinding(String id)
  {
    return this.$bindings.get(id);
  }

  public JAXXBinding[] getDataBindings()
  {
    return this.$bindings.values().toArray(new JAXXBinding[this.$bindings.size()]);
  }

  public Object getObjectById(String id)
  {
    return this.$objectMap.get(id);
  }

  /**
   * Unless reapply is true, returns at once if this id is already being processed. For example, a
   * second request for "editFilterButton.enabled" made while the first is still running is
   * dropped. The finally block clears the id even if the update throws, so a failure does not
   * block later updates.
   */
  public void processDataBinding(String binding, boolean reapply)
  {
    if ((!reapply) && (this.$activeBindings.contains(binding)))
    {
      return;
    }
    this.$activeBindings.add(binding);
    try
    {
      if ((this.allComponentsCreated) && (this.$bindings.containsKey(binding)))
      {
        getDataBinding(binding).processDataBinding();
      }
    }
    finally {
      this.$activeBindings.remove(binding);
    }
  }

  public void processDataBinding(String binding)
  {
    processDataBinding(binding, false);
  }

  public void registerDataBinding(JAXXBinding binding)
  {
    this.$bindings.put(binding.getId(), binding);
  }

  /**
   * Detaches the binding's listeners but keeps it in $bindings, so applyDataBinding can attach it
   * again later.
   */
  public void removeDataBinding(String binding)
  {
    if ((this.allComponentsCreated) && (this.$bindings.containsKey(binding)))
    {
      getDataBinding(binding).removeDataBinding();
    }
  }

  /**
   * Looks up a context value with no name; createModel relies on this to fetch the model.
   */
  public <T> T getContextValue(Class<T> type)
  {
    return (T) this.delegateContext.getContextValue(type, null);
  }

  @Override
  public <T> T getContextValue(Class<T> type, String name)
  {
    return (T) this.delegateContext.getContextValue(type, name);
  }

  public JAXXContext getDelegateContext()
  {
    return this.delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> klazz)
  {
    return (O) SwingUtil.getParentContainer(this, klazz);
  }

  @Override
  public <O extends Container> O getParentContainer(Object o, Class<O> klazz)
  {
    return (O) SwingUtil.getParentContainer(o, klazz);
  }

  public <T> void removeContextValue(Class<T> type)
  {
    this.delegateContext.removeContextValue(type, null);
  }

  @Override
  public <T> void removeContextValue(Class<T> type, String name)
  {
    this.delegateContext.removeContextValue(type, name);
  }

  @Override
  public <T> void setContextValue(T context)
  {
    this.delegateContext.setContextValue(context, null);
  }

  @Override
  public <T> void setContextValue(T context, String name)
  {
    this.delegateContext.setContextValue(context, name);
  }

  /**
   * The button and the menu item both call handler.editFilter, so both edit paths behave the same
   * way.
   */
  public void doActionPerformed__on__editFilterButton(ActionEvent event)
  {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.handler.editFilter();
  }

  public void doActionPerformed__on__editFilterMenuItem(ActionEvent event)
  {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.handler.editFilter();
  }

  /**
   * Only key presses on the table are forwarded; the handler receives the popup so it can open the
   * row menu from the keyboard.
   */
  public void doKeyPressed__on__extractionsFiltersTable(KeyEvent event)
  {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.handler.openRowMenu(event, this.tablePopup);
  }

  /**
   * Mouse clicks go to the handler together with the popup, which the handler uses to select the
   * row under the pointer.
   */
  public void doMouseClicked__on__extractionsFiltersTable(MouseEvent event)
  {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.handler.autoSelectRowInTable(event, this.tablePopup);
  }

  @Override
  public ReefDbHelpBroker getBroker()
  {
    return this.broker;
  }

  public JButton getEditFilterButton()
  {
    return this.editFilterButton;
  }

  public JMenuItem getEditFilterMenuItem()
  {
    return this.editFilterMenuItem;
  }

  public JPanel getExtractionsFiltersPanelButtons()
  {
    return this.extractionsFiltersPanelButtons;
  }

  public JScrollPane getExtractionsFiltersScrollPane()
  {
    return this.extractionsFiltersScrollPane;
  }

  public SwingTable getExtractionsFiltersTable()
  {
    return this.extractionsFiltersTable;
  }

  @Override
  public ExtractionsFiltersUIHandler getHandler()
  {
    return this.handler;
  }

  @Override
  public ExtractionsFiltersUIModel getModel()
  {
    return this.model;
  }

  public WaitBlockingLayerUI getTableBlockLayer()
  {
    return this.tableBlockLayer;
  }

  public JPopupMenu getTablePopup()
  {
    return this.tablePopup;
  }

  /**
   * Links a component to a help id through the given broker rather than the panel's own broker
   * field.
   */
  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId)
  {
    broker.installUI(c, helpId);
  }

  /**
   * Uses the broker that createBroker builds during $initialize, so it is set by the time any
   * constructor returns.
   */
  public void showHelp(String helpId)
  {
    getBroker().showHelp(this, helpId);
  }

  protected JPanel getEditFilterButtonPanel()
  {
    return this.editFilterButtonPanel;
  }

  /**
   * Places the FlowLayout button panel at the line-start side ("Before") of the BorderLayout
   * button bar.
   */
  protected void addChildrenToExtractionsFiltersPanelButtons()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    this.extractionsFiltersPanelButtons.add(this.editFilterButtonPanel, "Before");
  }

  protected void addChildrenToExtractionsFiltersScrollPane()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    this.extractionsFiltersScrollPane.getViewport().add(this.extractionsFiltersTable);
  }

  /**
   * Adds the scroll pane, wrapped in a JXLayer box, at the BorderLayout center, and adds the
   * button bar at the bottom ("Last"), so the table takes all spare space.
   */
  protected void addChildrenToExtractionsFiltersUI()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    add(SwingUtil.boxComponentWithJxLayer(this.extractionsFiltersScrollPane));
    add(this.extractionsFiltersPanelButtons, "Last");
  }

  protected void addChildrenToTablePopup()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    this.tablePopup.add(this.editFilterMenuItem);
  }

  protected void createBroker()
  {
    // The broker is built with "reefdb.home.help" as its default help id.
    this.$objectMap.put("broker", this.broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createEditFilterButton()
  {
    this.$objectMap.put("editFilterButton", this.editFilterButton = new JButton());
    this.editFilterButton.setName("editFilterButton");
    // Label and tooltip use the same i18n keys as the menu item, so both controls read alike.
    this.editFilterButton.setText(I18n.t("reefdb.extraction.filters.edit.label", new Object[0]));
    this.editFilterButton.setToolTipText(I18n.t("reefdb.extraction.filters.edit.tip", new Object[0]));
    // The listener is looked up by method name, so renaming
    // doActionPerformed__on__editFilterButton also requires changing this string, or the button
    // stops reaching the handler.
    this.editFilterButton.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editFilterButton"));
  }

  protected void createEditFilterMenuItem()
  {
    this.$objectMap.put("editFilterMenuItem", this.editFilterMenuItem = new JMenuItem());
    this.editFilterMenuItem.setName("editFilterMenuItem");
    this.editFilterMenuItem.setText(I18n.t("reefdb.extraction.filters.edit.label", new Object[0]));
    this.editFilterMenuItem.setToolTipText(I18n.t("reefdb.extraction.filters.edit.tip", new Object[0]));
    // The menu item is wired by method name in the same way, to
    // doActionPerformed__on__editFilterMenuItem.
    this.editFilterMenuItem.addActionListener((ActionListener)JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__editFilterMenuItem"));
  }

  protected void createExtractionsFiltersPanelButtons()
  {
    this.$objectMap.put("extractionsFiltersPanelButtons", this.extractionsFiltersPanelButtons = new JPanel());
    this.extractionsFiltersPanelButtons.setName("extractionsFiltersPanelButtons");
    this.extractionsFiltersPanelButtons.setLayout(new BorderLayout());
  }

  protected void createExtractionsFiltersScrollPane()
  {
    this.$objectMap.put("extractionsFiltersScrollPane", this.extractionsFiltersScrollPane = new JScrollPane());
    this.extractionsFiltersScrollPane.setName("extractionsFiltersScrollPane");
  }

  protected void createExtractionsFiltersTable()
  {
    this.$objectMap.put("extractionsFiltersTable", this.extractionsFiltersTable = new SwingTable());
    this.extractionsFiltersTable.setName("extractionsFiltersTable");
    // Only keyPressed and mouseClicked reach this panel; other key and mouse callbacks are not
    // wired.
    this.extractionsFiltersTable.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class, "keyPressed", this, "doKeyPressed__on__extractionsFiltersTable"));
    this.extractionsFiltersTable.addMouseListener((MouseListener)JAXXUtil.getEventListener(MouseListener.class, "mouseClicked", this, "doMouseClicked__on__extractionsFiltersTable"));
  }

  protected ExtractionsFiltersUIHandler createHandler()
  {
    return new ExtractionsFiltersUIHandler();
  }

  protected void createModel()
  {
    // Takes the model from the context rather than creating one; the model is created first in
    // $initialize because the bindings read it.
    this.$objectMap.put("model", this.model = getContextValue(ExtractionsFiltersUIModel.class));
  }

  protected void createTableBlockLayer()
  {
    this.$objectMap.put("tableBlockLayer", this.tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTablePopup()
  {
    this.$objectMap.put("tablePopup", this.tablePopup = new JPopupMenu());
    this.tablePopup.setName("tablePopup");
  }

  /**
   * Sets allComponentsCreated before anything else so the guarded addChildren methods proceed.
   * Children are added first, then the bindings are applied, then styling runs.
   */
  private void $completeSetup()
  {
    this.allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToExtractionsFiltersUI();
    addChildrenToTablePopup();
    addChildrenToExtractionsFiltersScrollPane();
    addChildrenToExtractionsFiltersPanelButtons();

    // The inner button panel has no addChildren method of its own, so the button is added to it
    // directly here.
    this.editFilterButtonPanel.add(this.editFilterButton);

    // Applying each binding attaches its model listeners and computes its first value, so the
    // block layer and both edit controls start with the model's current state.
    JAXXUtil.applyDataBinding(this, this.$bindings.keySet());

    this.editFilterButton.setAlignmentX(0.5F);

    setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.extraction.filters.title", new Object[0])));

    // The blocking color comes from the handler's configuration, so the handler must be able to
    // supply its config at this point.
    this.tableBlockLayer.setBlockingColor(this.handler.getConfig().getColorBlockingLayer());

    this.editFilterMenuItem.setIcon(SwingUtil.createActionIcon("edit"));
    this.editFilterButton.setIcon(SwingUtil.createActionIcon("edit"));
  }

  /**
   * Components are only created here; nothing is added to a parent until $completeSetup, which is
   * why the creation order below does not have to follow the containment order.
   */
  private void $initialize()
  {
    if (this.allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }

    // The handler sees the panel before any component or model exists.
    this.handler.beforeInit(this);
    this.$objectMap.put("extractionsFiltersUI", this.extractionsFiltersUI);

    createModel();
    createBroker();
    createTableBlockLayer();
    createTablePopup();
    createEditFilterMenuItem();
    createExtractionsFiltersScrollPane();
    createExtractionsFiltersTable();
    createExtractionsFiltersPanelButtons();
    // The FlowLayout panel that will hold the edit button is created inline and stored under its
    // generated id.
    this.$objectMap.put("$JPanel0", this.editFilterButtonPanel = new JPanel());
    this.editFilterButtonPanel.setName("$JPanel0");
    this.editFilterButtonPanel.setLayout(new FlowLayout());
    createEditFilterButton();
    setName("extractionsFiltersUI");
    setLayout(new BorderLayout());
    // Bindings are registered before $completeSetup so that its applyDataBinding call finds all
    // three.
    $registerDefaultBindings();
    $completeSetup();
    // The handler runs afterInit only once the component tree is built and the bindings are live.
    this.handler.afterInit(this);
  }

  private void $registerDefaultBindings()
  {
    // Keeps the table's blocking layer in step with the model's loading flag; it listens only to
    // "loading".
    registerDataBinding(new DefaultJAXXBinding(this, "tableBlockLayer.block", true)
    {
      @Override
      public void applyDataBinding()
      {
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.model.addPropertyChangeListener("loading", this);
      }

      @Override
      public void processDataBinding()
      {
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.tableBlockLayer.setBlock(ExtractionsFiltersUI.this.model.isLoading());
      }

      @Override
      public void removeDataBinding()
      {
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.model.removePropertyChangeListener("loading", this);
      }
    });
    // The menu item's enabled state depends on three model properties, so it listens to all three,
    // and a change in any one of them recomputes the state.
    registerDataBinding(new DefaultJAXXBinding(this, "editFilterMenuItem.enabled", true, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.addPropertyChangeListener("loading", this);
        }
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.addPropertyChangeListener("singleSelectedRow", this);
        }
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.model.addPropertyChangeListener("selectedExtraction", this);
      }

      @Override
      public void processDataBinding()
      {
        // Enabled only when the model is not loading, exactly one row is selected and an
        // extraction is selected. For example, loading false with a selected row but a null
        // selectedExtraction gives disabled.
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.editFilterMenuItem.setEnabled((!ExtractionsFiltersUI.this.model.isLoading()) && (ExtractionsFiltersUI.this.model.getSingleSelectedRow() != null) && (ExtractionsFiltersUI.this.model.getSelectedExtraction() != null));
      }

      @Override
      public void removeDataBinding()
      {
        // Removes the same three listeners that applyDataBinding added, so detaching leaves no
        // listener on the model.
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.removePropertyChangeListener("loading", this);
        }
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.removePropertyChangeListener("singleSelectedRow", this);
        }
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.model.removePropertyChangeListener("selectedExtraction", this);
      }
    });
    // The button follows the same rule as the menu item, so the two edit controls are always
    // enabled together.
    registerDataBinding(new DefaultJAXXBinding(this, "editFilterButton.enabled", true, true)
    {
      @Override
      public void applyDataBinding()
      {
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.addPropertyChangeListener("loading", this);
        }
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.addPropertyChangeListener("singleSelectedRow", this);
        }
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.model.addPropertyChangeListener("selectedExtraction", this);
      }

      @Override
      public void processDataBinding()
      {
        // Same condition as the menu item: not loading, a single selected row and a selected
        // extraction; any one of them missing disables the button.
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.editFilterButton.setEnabled((!ExtractionsFiltersUI.this.model.isLoading()) && (ExtractionsFiltersUI.this.model.getSingleSelectedRow() != null) && (ExtractionsFiltersUI.this.model.getSelectedExtraction() != null));
      }

      @Override
      public void removeDataBinding()
      {
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.removePropertyChangeListener("loading", this);
        }
        if (ExtractionsFiltersUI.this.model != null) {
          ExtractionsFiltersUI.this.model.removePropertyChangeListener("singleSelectedRow", this);
        }
        if (ExtractionsFiltersUI.this.model != null)
          ExtractionsFiltersUI.this.model.removePropertyChangeListener("selectedExtraction", this);
      }
    });
  }
}
