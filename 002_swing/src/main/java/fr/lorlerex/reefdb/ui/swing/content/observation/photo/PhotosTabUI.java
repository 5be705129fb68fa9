/*
 * Builds the photos tab. The photos table sits in a scroll pane in the centre, boxed in a layer,
 * with a 320 by 240 preview panel at the line end and a row holding the add and delete buttons at
 * the bottom. Every constructor ends in $initialize. The handler's beforeInit runs first, then the
 * model is read from the panel's context, the components are created and three bindings are
 * registered. The panel is then laid out, and the handler's afterInit runs last. The bindings
 * follow the model: loading blocks the table, the survey's editable flag enables add, and that
 * flag plus a non-empty selection enables delete.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.photo;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.LayoutManager;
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
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * The photos tab of the observation screen: the photos of the survey and of its sampling
 * operations in a table, the selected one shown beside it, and the add and delete buttons.
 */
public class PhotosTabUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<PhotosTabUIModel, PhotosTabUIHandler>, JAXXObject {

  /**
   * Id of the binding that enables the add button from the survey's editable flag.
   */
  public static final String BINDING_ADD_BUTTON_ENABLED = "addButton.enabled";

  /**
   * Id of the binding that enables the delete button only when the survey is editable and at least
   * one row is selected.
   */
  public static final String BINDING_DELETE_BUTTON_ENABLED = "deleteButton.enabled";

  /**
   * Id of the binding that blocks the table layer while the model's loading flag is true.
   */
  public static final String BINDING_TABLE_BLOCK_LAYER_BLOCK = "tableBlockLayer.block";

  private static final Log log = LogFactory.getLog(PhotosTabUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings running right now; processDataBinding uses it to skip a binding that a
   * change fired during its own run would otherwise start again.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * Registered bindings by id; being a TreeMap, its key set, handed over at setup to apply all
   * three bindings, is sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Named objects: each create method stores its component here, and getObjectById reads them back
   * by that name.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * False until $completeSetup runs. Until then, the addChildren methods return at once and the
   * binding methods do nothing. Afterwards, $initialize returns straight away if it is called
   * again.
   */
  private boolean allComponentsCreated;

  /**
   * This panel's own context, where createModel looks up the model by its class.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected JButton addButton;

  protected ReefDbHelpBroker broker;

  protected JPanel buttonsPanel;

  protected JButton deleteButton;

  /**
   * Field initialisers run before any constructor body, so the handler exists before $initialize
   * calls beforeInit.
   */
  protected final PhotosTabUIHandler handler = createHandler();

  /**
   * Taken from the context in createModel; each binding checks it for null before use.
   */
  protected PhotosTabUIModel model;

  /**
   * Preview panel, added at the line end with a preferred size of 320 by 240.
   */
  protected BackgroundPanel photoImage;

  protected SwingTable photosTable;

  protected WaitBlockingLayerUI tableBlockLayer;

  protected JScrollPane tableScrollPane;

  /**
   * Alias for this, so the root panel is stored in $objectMap under its component name.
   */
  private PhotosTabUI photosPanel = this;

  /**
   * Records the parent application UI through ApplicationUIUtil before building; this constructor
   * links no parent JAXX context.
   */
  public PhotosTabUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public PhotosTabUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    $initialize();
  }

  /**
   * The constructors that take a parent context link it before $initialize, so it is in place
   * while the handler and the components are set up.
   */
  public PhotosTabUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public PhotosTabUI() {
    super();
    $initialize();
  }

  public PhotosTabUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public PhotosTabUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    $initialize();
  }

  public PhotosTabUI(JAXXContext parentContext, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public PhotosTabUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public PhotosTabUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * Hooks the binding to its sources, then runs it once, so the target takes the current model
   * value straight away; before setup is complete the hook is skipped.
   */
  @Override
  public void applyDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).applyDataBinding();
    }
    processDataBinding($binding);
  }

  /**
   * Widens the inherited protected method to public, so code outside the panel can fire property
   * changes on it.
   */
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

  /**
   * Unless forced, a binding that is already running is skipped. The id is removed in the finally
   * block even if the binding throws, so one failure does not leave that binding blocked.
   */
  @Override
  public void processDataBinding(String $binding, boolean $force) {
    if (!$force && $activeBindings.contains($binding)) {
      return;
    }
    $activeBindings.add($binding);
    try {
      if (allComponentsCreated && $bindings.containsKey($binding)) {
        getDataBinding($binding).processDataBinding();
      }
    } finally {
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

  /**
   * Detaches the binding from its sources but leaves it registered, so it can be hooked up again
   * later.
   */
  @Override
  public void removeDataBinding(String $binding) {
    if (allComponentsCreated && $bindings.containsKey($binding)) {
      getDataBinding($binding).removeDataBinding();
    }
  }

  @Override
  public <T> T getContextValue(Class<T> clazz) {
    return delegateContext.getContextValue(clazz, null);
  }

  @Override
  public <T> T getContextValue(Class<T> clazz, String name) {
    return delegateContext.getContextValue(clazz, name);
  }

  @Override
  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  @Override
  public <O extends Container> O getParentContainer(Class<O> clazz) {
    return SwingUtil.getParentContainer(this, clazz);
  }

  @Override
  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return SwingUtil.getParentContainer(source, clazz);
  }

  @Override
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

  public JButton getAddButton() {
    return addButton;
  }

  @Override
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  public JButton getDeleteButton() {
    return deleteButton;
  }

  @Override
  public PhotosTabUIHandler getHandler() {
    return handler;
  }

  @Override
  public PhotosTabUIModel getModel() {
    return model;
  }

  public BackgroundPanel getPhotoImage() {
    return photoImage;
  }

  public SwingTable getPhotosTable() {
    return photosTable;
  }

  public WaitBlockingLayerUI getTableBlockLayer() {
    return tableBlockLayer;
  }

  public JScrollPane getTableScrollPane() {
    return tableScrollPane;
  }

  @Override
  public void registerHelpId(ReefDbHelpBroker broker, Component c, String helpId) {
    broker.installUI(c, helpId);
  }

  @Override
  public void showHelp(String helpId) {
    getBroker().showHelp(this, helpId);
  }

  /**
   * Adds the add button before the delete button, so FlowLayout shows them left to right in that
   * order.
   */
  protected void addChildrenToButtonsPanel() {
    if (!allComponentsCreated) {
      return;
    }
    buttonsPanel.add(addButton);
    buttonsPanel.add(deleteButton);
  }

  /**
   * The table's scroll pane, wrapped by SwingUtil in a layer component, takes the centre. The
   * preview takes the line end, which is the right side in a left-to-right locale, and the button
   * row takes the bottom.
   */
  protected void addChildrenToPhotosPanel() {
    if (!allComponentsCreated) {
      return;
    }
    add(SwingUtil.boxComponentWithJxLayer(tableScrollPane), BorderLayout.CENTER);
    add(photoImage, BorderLayout.LINE_END);
    add(buttonsPanel, BorderLayout.PAGE_END);
  }

  protected void addChildrenToTableScrollPane() {
    if (!allComponentsCreated) {
      return;
    }
    // Puts the photos table into the scroll pane's viewport so that it scrolls.
    tableScrollPane.getViewport().add(photosTable);
  }

  protected void createAddButton() {
    $objectMap.put("addButton", addButton = new JButton());
    addButton.setName("addButton");
    addButton.setText(I18n.t("reefdb.photo.add"));
    addButton.setToolTipText(I18n.t("reefdb.photo.add.tip"));
    // This client property names AddPhotoAction as the button's action; no listener is attached to
    // the button in this class.
    addButton.putClientProperty("applicationAction", AddPhotoAction.class);
  }

  protected void createBroker() {
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createButtonsPanel() {
    $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
    buttonsPanel.setName("buttonsPanel");
    // A default FlowLayout centres the buttons in their row.
    buttonsPanel.setLayout(new FlowLayout());
  }

  protected void createDeleteButton() {
    $objectMap.put("deleteButton", deleteButton = new JButton());
    deleteButton.setName("deleteButton");
    deleteButton.setText(I18n.t("reefdb.common.delete"));
    deleteButton.setToolTipText(I18n.t("reefdb.photo.delete.tip"));
    // This client property names DeletePhotoAction as the button's action.
    deleteButton.putClientProperty("applicationAction", DeletePhotoAction.class);
  }

  /**
   * Called from a field initialiser, so it runs before any constructor body and before any
   * subclass field is set; an override must not rely on those fields.
   */
  protected PhotosTabUIHandler createHandler() {
    return new PhotosTabUIHandler();
  }

  /**
   * Reads the model the context holds once the handler's beforeInit has run; if none is there,
   * model stays null and all three bindings do nothing.
   */
  protected void createModel() {
    $objectMap.put("model", model = getContextValue(PhotosTabUIModel.class));
  }

  protected void createPhotoImage() {
    $objectMap.put("photoImage", photoImage = new BackgroundPanel());
    photoImage.setName("photoImage");
  }

  protected void createPhotosTable() {
    $objectMap.put("photosTable", photosTable = new SwingTable());
    photosTable.setName("photosTable");
  }

  protected void createTableBlockLayer() {
    $objectMap.put("tableBlockLayer", tableBlockLayer = new WaitBlockingLayerUI());
  }

  protected void createTableScrollPane() {
    $objectMap.put("tableScrollPane", tableScrollPane = new JScrollPane());
    tableScrollPane.setName("tableScrollPane");
  }

  /**
   * Sets the flag first, because the addChildren methods and binding calls that follow return
   * early without it. Applying all bindings hooks their listeners and sets the block state and the
   * button states from the current model. The last lines set the preview's size and titled border,
   * the blocking colour from the handler's config, and the button icons.
   */
  private void $completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    addChildrenToPhotosPanel();
    addChildrenToTableScrollPane();
    addChildrenToButtonsPanel();
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    addButton.setAlignmentX(0.5F);
    deleteButton.setAlignmentX(0.5F);
    // In the line end slot, BorderLayout keeps this preferred width of 320 and stretches the
    // height to fit the panel.
    photoImage.setPreferredSize(new Dimension(320, 240));
    photoImage.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.photo.preview")));
    tableBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
    addButton.setIcon(SwingUtil.createActionIcon("add"));
    deleteButton.setIcon(SwingUtil.createActionIcon("delete"));
  }

  /**
   * The order matters. beforeInit runs before createModel reads the model from the context. All
   * components, including the buttons the bindings enable, exist before registration.
   * $completeSetup lays them out and applies the bindings, and afterInit runs last with every
   * component in place.
   */
  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    handler.beforeInit(this);
    $objectMap.put("photosPanel", photosPanel);
    createModel();
    createBroker();
    createTableBlockLayer();
    createTableScrollPane();
    createPhotosTable();
    createPhotoImage();
    createButtonsPanel();
    createAddButton();
    createDeleteButton();
    setName("photosPanel");
    setLayout(new BorderLayout());
    photosPanel.putClientProperty("panelType", "edition");
    $registerDefaultBindings();
    $completeSetup();
    handler.afterInit(this);
  }

  /**
   * Registers three bindings; each one hooks its listeners in applyDataBinding, and
   * processDataBinding then sets its target from the current model.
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
    // Listens only to survey, so changing the editable flag inside the same survey object does not
    // re-run this binding.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_ADD_BUTTON_ENABLED, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("survey", this);
        }
      }

      @Override
      public void processDataBinding() {
        // With no survey, the button keeps its current state, which is enabled for a new JButton.
        if (model != null && model.getSurvey() != null) {
          addButton.setEnabled(model.getSurvey().isEditable());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("survey", this);
        }
      }
    });
    // Listens to both survey and selectedRows, so either change re-evaluates the button. For
    // example, an editable survey with two rows selected enables delete; clearing the selection
    // fires selectedRows and disables it; a survey that is not editable disables it whatever is
    // selected.
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_DELETE_BUTTON_ENABLED, true, true) {
      @Override
      public void applyDataBinding() {
        if (model != null) {
          model.addPropertyChangeListener("survey", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("selectedRows", this);
        }
      }

      @Override
      public void processDataBinding() {
        // If the survey or the selection list is null, the button is left as it was.
        if (model != null && model.getSurvey() != null && model.getSelectedRows() != null) {
          deleteButton.setEnabled(model.getSurvey().isEditable() && !model.getSelectedRows().isEmpty());
        }
      }

      @Override
      public void removeDataBinding() {
        if (model != null) {
          model.removePropertyChangeListener("survey", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("selectedRows", this);
        }
      }
    });
  }

}
