/*
 * Builds the programs management screen as a Swing panel and keeps one binding that switches the
 * save button on and off. Every constructor ends in $initialize, which runs handler.beforeInit,
 * reads the model from the context, then creates the validator and all child components and
 * registers each under its id in $objectMap. $completeSetup then places the components, starts the
 * bindings and installs validation, and handler.afterInit runs last. The allComponentsCreated flag
 * separates building from wiring: the binding and child-adding methods do nothing until it is set.
 * The four table UIs are validated through model properties named in their annotations.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.locations.LocationsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.menu.ProgramsMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.pmfms.PmfmsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.programs.ProgramsTableUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.program.strategies.StrategiesTableUI;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;
import fr.lorlerex.reefdb.ui.swing.util.image.BackgroundPanel;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.GridLayout;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.validator.NuitonValidatorScope;

import static org.nuiton.i18n.I18n.t;

/**
 * The programs screen: the search menu on the leading side; in the centre, one above the other
 * (each of the screen's width, that their buttons show), the programs table, the strategies of the selected
 * program, the locations of the program (with their periods in the selected strategy) and the
 * pmfms of the selected strategy; then the close and save buttons.
 */
public class ProgramsUI extends JPanel implements ReefDbUI<ProgramsUIModel, ProgramsUIHandler>, JAXXObject, JAXXValidator {

  /**
   * Id of the only registered binding. It is its key in $bindings and the name to pass to
   * applyDataBinding or processDataBinding to re-evaluate the save button.
   */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  private static final Log log = LogFactory.getLog(ProgramsUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of the bindings being processed at this moment; processDataBinding uses it to stop a
   * binding from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();

  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();

  /**
   * All registered bindings by id; a TreeMap, so getDataBindings returns them sorted by id.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Every named component and helper under its id, filled as each is created; getObjectById and
   * getValidator read from it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /**
   * Set at the start of $completeSetup. Until then the binding and addChildrenTo methods do
   * nothing; once it is set, $initialize returns at once, so the screen is built only once.
   */
  private boolean allComponentsCreated;

  /**
   * Holds this screen's context values: every getContextValue, setContextValue and
   * removeContextValue call goes to it, and createModel reads the model from it.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  protected JButton closeButton;

  /**
   * Made by a field initializer, so the handler exists before any constructor body calls
   * $initialize, which invokes its beforeInit and afterInit.
   */
  protected final ProgramsUIHandler handler = createHandler();

  protected BackgroundPanel leftImage;

  /**
   * The annotation ties this editor to the model property locationsTableUIModel of the validator
   * with id validator; the other three table UIs are tied the same way to their own properties.
   */
  @ValidatorField(validatorId = "validator", propertyName = "locationsTableUIModel", editorName = "locationsTableUI")
  protected LocationsTableUI locationsTableUI;

  protected JPanel menu;

  protected ProgramsMenuUI menuUI;

  /**
   * Read from the context in createModel. If no ProgramsUIModel is found it stays null, and then
   * the save binding neither listens to it nor changes the button.
   */
  protected ProgramsUIModel model;

  @ValidatorField(validatorId = "validator", propertyName = "pmfmsTableUIModel", editorName = "pmfmsTableUI")
  protected PmfmsTableUI pmfmsTableUI;

  @ValidatorField(validatorId = "validator", propertyName = "programsTableUIModel", editorName = "programsTableUI")
  protected ProgramsTableUI programsTableUI;

  protected JButton saveButton;

  @ValidatorField(validatorId = "validator", propertyName = "strategiesTableUIModel", editorName = "strategiesTableUI")
  protected StrategiesTableUI strategiesTableUI;

  @Validator(validatorId = "validator")
  protected SwingValidator<ProgramsUIModel> validator;

  /**
   * Empty until $completeSetup fills it with the detected validator ids; until then getValidator
   * returns null for any id.
   */
  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * The panel itself, stored in $objectMap under the id $JPanel0 like the other components.
   */
  private ProgramsUI $JPanel0 = this;

  private JPanel $JPanel1;

  private JPanel $JPanel2;

  private JPanel $JPanel3;

  private JPanel $JPanel5;

  /**
   * Used with the main window. The window is recorded as parent UI before $initialize, so it is
   * already set when the handler's beforeInit runs.
   */
  public ProgramsUI(ReefDbMainUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }

  public ProgramsUI(LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    $initialize();
  }

  /**
   * Constructors that take a parent context attach it with JAXXUtil.initContext before
   * $initialize, that is before handler.beforeInit and createModel run.
   */
  public ProgramsUI(JAXXContext parentContext, LayoutManager layout, boolean doubleBuffered) {
    super(layout, doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ProgramsUI() {
    super();
    $initialize();
  }

  public ProgramsUI(JAXXContext parentContext) {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ProgramsUI(boolean doubleBuffered) {
    super(doubleBuffered);
    $initialize();
  }

  public ProgramsUI(JAXXContext parentContext, boolean doubleBuffered) {
    super(doubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  public ProgramsUI(LayoutManager layout) {
    super(layout);
    $initialize();
  }

  public ProgramsUI(JAXXContext parentContext, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }

  /**
   * When the components exist and the id is registered, the binding's listeners are attached. It
   * is then evaluated once through processDataBinding, which checks the same two conditions, so
   * the button reflects the current model.
   */
  @Override
  public void applyDataBinding(String $binding) {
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
    // Returns a snapshot array in id order; bindings registered later are not in it.
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  @Override
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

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
  public <T> void setContextValue(T bean) {
    delegateContext.setContextValue(bean, null);
  }

  @Override
  public <T> void setContextValue(T bean, String name) {
    delegateContext.setContextValue(bean, name);
  }

  @Override
  public SwingValidator<?> getValidator(String validatorId) {
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  @Override
  public List<String> getValidatorIds() {
    return validatorIds;
  }

  @Override
  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  @Override
  public ProgramsUIHandler getHandler() {
    return handler;
  }

  public BackgroundPanel getLeftImage() {
    return leftImage;
  }

  public LocationsTableUI getLocationsTableUI() {
    return locationsTableUI;
  }

  public JPanel getMenu() {
    return menu;
  }

  public ProgramsMenuUI getMenuUI() {
    return menuUI;
  }

  @Override
  public ProgramsUIModel getModel() {
    return model;
  }

  public PmfmsTableUI getPmfmsTableUI() {
    return pmfmsTableUI;
  }

  public ProgramsTableUI getProgramsTableUI() {
    return programsTableUI;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public StrategiesTableUI getStrategiesTableUI() {
    return strategiesTableUI;
  }

  public SwingValidator<ProgramsUIModel> getValidator() {
    return validator;
  }

  protected JPanel get$JPanel1() {
    return $JPanel1;
  }

  protected JPanel get$JPanel2() {
    return $JPanel2;
  }

  protected JPanel get$JPanel3() {
    return $JPanel3;
  }

  protected JPanel get$JPanel5() {
    return $JPanel5;
  }

  /**
   * Called from $completeSetup after the flag is set; any earlier call returns without adding the
   * menu UI.
   */
  protected void addChildrenToMenu() {
    if (!allComponentsCreated) {
      return;
    }
    menu.add(menuUI);
  }

  /**
   * Gives the validator its image-based feedback UI and binds it to whatever model createModel
   * found. Like addChildrenToMenu, it does nothing before the flag is set.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker() {
    broker = new ReefDbHelpBroker("reefdb.home.help");
    $objectMap.put("broker", broker);
  }

  protected void createCloseButton() {
    closeButton = new JButton();
    $objectMap.put("closeButton", closeButton);
    closeButton.setName("closeButton");
    closeButton.setText(t("reefdb.common.close"));
    // The shortcut and the action class are only stored as client properties; no listener is added
    // to the button here. The save button is set up the same way.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", CloseAction.class);
  }

  protected ProgramsUIHandler createHandler() {
    return new ProgramsUIHandler();
  }

  protected void createLeftImage() {
    leftImage = new BackgroundPanel();
    $objectMap.put("leftImage", leftImage);
    leftImage.setName("leftImage");
  }

  protected void createLocationsTableUI() {
    locationsTableUI = new LocationsTableUI(this);
    $objectMap.put("locationsTableUI", locationsTableUI);
    locationsTableUI.setName("locationsTableUI");
  }

  protected void createMenu() {
    menu = new JPanel();
    $objectMap.put("menu", menu);
    menu.setName("menu");
    menu.setLayout(new BoxLayout(menu, BoxLayout.PAGE_AXIS));
  }

  protected void createMenuUI() {
    menuUI = new ProgramsMenuUI(this);
    $objectMap.put("menuUI", menuUI);
    menuUI.setName("menuUI");
  }

  protected void createModel() {
    // Looks the model up by type with no name. Because $initialize calls handler.beforeInit first,
    // anything that method puts in this context is already visible here.
    model = getContextValue(ProgramsUIModel.class);
    $objectMap.put("model", model);
  }

  protected void createPmfmsTableUI() {
    pmfmsTableUI = new PmfmsTableUI(this);
    $objectMap.put("pmfmsTableUI", pmfmsTableUI);
    pmfmsTableUI.setName("pmfmsTableUI");
  }

  protected void createProgramsTableUI() {
    programsTableUI = new ProgramsTableUI(this);
    $objectMap.put("programsTableUI", programsTableUI);
    programsTableUI.setName("programsTableUI");
  }

  protected void createSaveButton() {
    saveButton = new JButton();
    $objectMap.put("saveButton", saveButton);
    saveButton.setName("saveButton");
    saveButton.setText(t("reefdb.common.save"));
    saveButton.setToolTipText(t("reefdb.action.save.programs"));
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", SaveAction.class);
  }

  protected void createStrategiesTableUI() {
    strategiesTableUI = new StrategiesTableUI(this);
    $objectMap.put("strategiesTableUI", strategiesTableUI);
    strategiesTableUI.setName("strategiesTableUI");
  }

  protected void createValidator() {
    // No context name and an empty scope array are passed; the bean is set later, in
    // addChildrenToValidator.
    validator = SwingValidator.newValidator(ProgramsUIModel.class, null, new NuitonValidatorScope[0]);
    $objectMap.put("validator", validator);
  }

  private void $completeSetup() {
    // Must be set first: addChildrenToValidator and addChildrenToMenu below return early while it
    // is false, and the binding methods check it too.
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // BEFORE_LINE_BEGINS puts the menu column on the leading side: on the left in left-to-right
    // locales and on the right in right-to-left ones.
    this.add($JPanel1, BorderLayout.BEFORE_LINE_BEGINS);
    this.add($JPanel2, BorderLayout.CENTER);
    addChildrenToValidator();
    $JPanel1.add(menu, BorderLayout.PAGE_START);
    $JPanel1.add(leftImage, BorderLayout.PAGE_END);
    addChildrenToMenu();
    // Added with no constraint, which BorderLayout treats as CENTER, so the tables get the space
    // the button row at PAGE_END leaves.
    $JPanel2.add($JPanel3);
    $JPanel2.add($JPanel5, BorderLayout.PAGE_END);
    // Each table is wrapped in a JXLayer box by SwingUtil before it is added to the single-column
    // grid.
    $JPanel3.add(SwingUtil.boxComponentWithJxLayer(programsTableUI));
    $JPanel3.add(SwingUtil.boxComponentWithJxLayer(strategiesTableUI));
    $JPanel3.add(SwingUtil.boxComponentWithJxLayer(locationsTableUI));
    $JPanel3.add(SwingUtil.boxComponentWithJxLayer(pmfmsTableUI));
    $JPanel5.add(closeButton);
    $JPanel5.add(saveButton);
    // Starts every registered binding, here only the save button one. It runs after every
    // component is created and placed, so the binding finds saveButton and the model.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    leftImage.setImage(SwingUtil.createIcon("/image/programme.jpg").getImage());
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Validator ids are detected and the validation UI is installed last, once the validator is
    // bound to the model and every component is in place.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  private void $initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // Runs before anything is created, including the model that createModel reads from the
    // context.
    handler.beforeInit(this);
    $objectMap.put("$JPanel0", $JPanel0);
    createModel();
    createBroker();
    createValidator();
    $JPanel1 = new JPanel();
    $objectMap.put("$JPanel1", $JPanel1);
    $JPanel1.setName("$JPanel1");
    $JPanel1.setLayout(new BorderLayout());
    createMenu();
    createMenuUI();
    createLeftImage();
    $JPanel2 = new JPanel();
    $objectMap.put("$JPanel2", $JPanel2);
    $JPanel2.setName("$JPanel2");
    $JPanel2.setLayout(new BorderLayout());
    $JPanel3 = new JPanel();
    $objectMap.put("$JPanel3", $JPanel3);
    $JPanel3.setName("$JPanel3");
    // GridLayout(0, 1) gives one column with a row for each child, all the same size, so the four
    // tables share the height equally.
    $JPanel3.setLayout(new GridLayout(0, 1));
    createProgramsTableUI();
    createStrategiesTableUI();
    createLocationsTableUI();
    createPmfmsTableUI();
    $JPanel5 = new JPanel();
    $objectMap.put("$JPanel5", $JPanel5);
    $JPanel5.setName("$JPanel5");
    // GridLayout(1, 0) gives one row, so the close and save buttons share the width equally.
    $JPanel5.setLayout(new GridLayout(1, 0));
    createCloseButton();
    createSaveButton();
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    // Bindings are registered before $completeSetup, so its JAXXUtil.applyDataBinding call finds
    // them.
    $registerDefaultBindings();
    $completeSetup();
    // Runs last, once layout, bindings and validation are in place.
    handler.afterInit(this);
  }

  private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        // Listens to the three model properties the enabled state depends on, so a change to any
        // of them re-evaluates the button.
        if (model != null) {
          model.addPropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.addPropertyChangeListener("saveEnabled", this);
        }
      }

      @Override
      public void processDataBinding() {
        if (model != null) {
          // All three must be true. For example, modified and saveEnabled but not valid gives a
          // disabled button; with a null model the button keeps its current state.
          saveButton.setEnabled(model.isModify() && model.isValid() && model.isSaveEnabled());
        }
      }

      @Override
      public void removeDataBinding() {
        // Removes the same three listeners that applyDataBinding added.
        if (model != null) {
          model.removePropertyChangeListener("modify", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("valid", this);
        }
        if (model != null) {
          model.removePropertyChangeListener("saveEnabled", this);
        }
      }
    });
  }

}
