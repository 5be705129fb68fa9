/*
 * Builds the campaign management screen as a Swing panel, with a left column holding a menu and an
 * image, and a center holding the campaign table above a row with close and save buttons. Every
 * constructor ends in initialize, which calls the handler's beforeInit, creates each component and
 * records it in objectMap under its id, and registers the save-button binding. It then runs
 * completeSetup, which lays the components out, applies the bindings and installs validation, and
 * finally calls handler.afterInit. The model is not built here but read from the JAXX context, so
 * a CampaignsUIModel must be available there before initialize runs. The save button is enabled
 * only while the model reports modify, valid and saveEnabled all true.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.campaign;

import fr.lorlerex.reefdb.ui.swing.content.ReefDbMainUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.menu.CampaignsMenuUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.campaign.table.CampaignsTableUI;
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
import jaxx.runtime.JAXXObjectDescriptor;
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

public class CampaignsUI extends JPanel implements ReefDbUI<CampaignsUIModel, CampaignsUIHandler>, JAXXObject, JAXXValidator {

  /** Binding id for the enabled state of the save button */
  public static final String BINDING_SAVE_BUTTON_ENABLED = "saveButton.enabled";

  /**
   * Compressed object descriptor, kept as an opaque string and decoded only when
   * $getJAXXObjectDescriptor is called.
   */
  private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAAKVWQW8bRRSeGNupHQolUUKqBsk1NHJUaUxBFVRBoYmbUBenoDqpInwo492xM+nu7DIzTh1ZRRz4AfwEuHNB4sYJceDMgQviLyDEgWvVN7PrXRtvbFPnMPLOvPfN972Z902+/wtlpEBXT0i3i0WHK+ZSfG/76OiT5gm11B0qLcF85QkU/M2lUKqBFuxoXir0ZqOm08themniub7HKR/I3qyhvFRnDpXHlCqF3hjOsKQs16Plza7fEX3UiFQS6rf//J36xv7quxRCXR/YXQQphUlZsZJ0DaWYrdAi7HRKyg7hbaAhGG8D34t6ruIQKe8Tl36BvkTzNZT1iQAwhYrTSzYYJr/rK3ThrXufEk6dtxXaagnMWoK6VGBBactu4g7D8gnsjy2PK4DDLuGkTbFFXJ+wNseV8Ic8rPq+Qc0qlHE9mzoKVWYD3NcoMWq2KbzHVCh0fQzsA/i+07wLeTsmOk7PnRKH2QQqAQhDZxIthBh1PT7sT8YI/VLdgBPSh9EN44NZHZSLYtMu5R39+3U9LMci9PxhVaGPXqA2Ojcu0L5B0rirsUiHtlTVhSyFbo7ZoaOYg5mOwzvEetwWXofbkYzlEcnvRFJiiZf6vOQBaTpUi6q+gCilk2NVIZbeozBC492IRry2YDmepDsdpWADtDR0MMGsDrwWxeclOaXxwka4KtCVoUsBFoBjC4h7dK6BMqID0wqtNkZd4wEsBX6x+h+/0IBm9dnK0u8//fnj3qBJLCeGDngcNK8vPB+uP9Nbvxo4hD7G8j7xNxsoJ6kDBmkMcC2BWD1cBnKw32s6PbgFd4k8BojM/B8//7Ly+W8vodQeyjsesfeIjq+inDoWUAXPsbv+h7cNo5efXIDxkuYGXB5FDVQjTd33az1VKobnH58zUw4tbjztQm3WEmoTEWzmfv13qf7D7X595oDv5XPD4xplPkNZxh3GqbHR0CETbXPBl7Rje7ETJnkjSrjifugGN8x4M6kcGRa03/s94yOHusaWoETRKrRAqVg262WD3OYUn/jt4gaGDNO2JV0gjX3LKNe/NtFgX09ikAZzekR832EWUczj25YeoTF6Fd0nwSe2tM6n0AzEfGtm4E0W4ZY+v+VRgI/pmUK3epMsJbBfCIZnC+xX4sr2/cpuDXZKK9qFd2qpfy081zU8gFOS4MGuniQ5e47kxV4dWn2c4rT2gvP1vvf/9da3H+7GaheH1Qa7LSjPcw6Yf2BCroQhAS0TgqHT24K40MnzlOuLB/8TbPXMo4qZhGeRtc5KG4X19UJ/zrxWw1Na+26Qfc6lGnDCKe511iFnHgSjVz6AXieFJuM21GFrBHlOj/mJiHra9GMrGWFlZoTLMyNcnRlhfYrK5uHw2hwed3U0Bqk0FZfeGITrU3BJMyt4F2di8fUEFs8BNEI2D+YLAAA=";

  private static final Log log = LogFactory.getLog(CampaignsUI.class);

  private static final long serialVersionUID = 1L;

  /**
   * Ids of bindings being processed right now; processDataBinding uses this list to skip a nested
   * call for the same id.
   */
  protected List<Object> activeBindings = new ArrayList<Object>();

  protected Map<String, Object> bindingSources = new HashMap<String, Object>();

  /**
   * A TreeMap keyed by binding id, so getDataBindings returns the bindings in id order.
   */
  protected final Map<String, JAXXBinding> bindings = new TreeMap<String, JAXXBinding>();

  /**
   * Every component created in initialize is stored here under its id, and getObjectById and
   * getValidator look objects up in this map.
   */
  protected Map<String, Object> objectMap = new HashMap<String, Object>();

  protected Map<?, ?> previousValues = new HashMap<Object, Object>();

  /**
   * Set to true at the start of completeSetup. Until then the binding methods and the
   * addChildrenTo methods do nothing, and once it is true a second call to initialize returns at
   * once.
   */
  private boolean allComponentsCreated;

  /**
   * Every context get, set and remove in this class goes to this context, including the model
   * lookup in createModel.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  protected ReefDbHelpBroker broker;

  /**
   * Ties the table editor to the property campaignsTableUIModel of the validator whose id is
   * "validator".
   */
  @ValidatorField(validatorId = "validator", propertyName = "campaignsTableUIModel", editorName = "campaignsTableUI")
  protected CampaignsTableUI campaignsTableUI;

  protected JButton closeButton;

  /**
   * Created by the field initializer, which runs before any constructor body, so the handler
   * already exists when initialize calls beforeInit.
   */
  protected final CampaignsUIHandler handler = createHandler();

  protected BackgroundPanel leftImage;

  protected JPanel menu;

  protected CampaignsMenuUI menuUI;

  protected CampaignsUIModel model;

  protected JButton saveButton;

  /**
   * The validator id matches the objectMap key "validator", so getValidator("validator") returns
   * this instance once completeSetup has detected it.
   */
  @Validator(validatorId = "validator")
  protected SwingValidator<CampaignsUIModel> validator;

  protected List<String> validatorIds = new ArrayList<String>();

  /**
   * Alias of this panel, stored in objectMap under "$JPanel0".
   */
  private CampaignsUI campaignsPanel = this;

  private JPanel topPanel;

  private JPanel centerPanel;

  private JPanel buttonPanel;

  /**
   * The parent UI is recorded before initialize builds the components.
   */
  public CampaignsUI(ReefDbMainUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);
    initialize();
  }

  public CampaignsUI(LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    initialize();
  }

  /**
   * The constructors that take a context call initContext before initialize, so createModel can
   * find the CampaignsUIModel in the context that was passed in.
   */
  public CampaignsUI(JAXXContext context, LayoutManager layout, boolean isDoubleBuffered) {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, context);
    initialize();
  }

  public CampaignsUI() {
    initialize();
  }

  public CampaignsUI(JAXXContext context) {
    JAXXUtil.initContext(this, context);
    initialize();
  }

  public CampaignsUI(boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    initialize();
  }

  public CampaignsUI(JAXXContext context, boolean isDoubleBuffered) {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, context);
    initialize();
  }

  public CampaignsUI(LayoutManager layout) {
    super(layout);
    initialize();
  }

  public CampaignsUI(JAXXContext context, LayoutManager layout) {
    super(layout);
    JAXXUtil.initContext(this, context);
    initialize();
  }

  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
  }

  /**
   * For a registered id, and only after all components exist, this attaches the binding's
   * listeners and then processes the binding once, so the target is brought up to date without
   * waiting for a property change.
   */
  public void applyDataBinding(String binding) {
    if (allComponentsCreated && bindings.containsKey(binding)) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }

  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }

  public Map<String, Object> get$objectMap() {
    return objectMap;
  }

  public JAXXBinding getDataBinding(String id) {
    return bindings.get(id);
  }

  public JAXXBinding[] getDataBindings() {
    return bindings.values().toArray(new JAXXBinding[bindings.size()]);
  }

  public Object getObjectById(String id) {
    return objectMap.get(id);
  }

  /**
   * If the same id is already active and force is false, the call returns at once, which stops a
   * change fired while processing from running the binding again. The finally block clears the id
   * even when processing throws.
   */
  public void processDataBinding(String id, boolean force) {
    if (!force && activeBindings.contains(id)) {
      return;
    }
    activeBindings.add(id);
    try {
      if (allComponentsCreated && bindings.containsKey(id)) {
        getDataBinding(id).processDataBinding();
      }
    } finally {
      activeBindings.remove(id);
    }
  }

  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  public void registerDataBinding(JAXXBinding dataBinding) {
    bindings.put(dataBinding.getId(), dataBinding);
  }

  /**
   * Only detaches the binding's listeners; the binding stays in the map and can be applied again.
   */
  public void removeDataBinding(String id) {
    if (allComponentsCreated && bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }

  /**
   * A null name selects the unnamed entry for the type.
   */
  public <T> T getContextValue(Class<T> type) {
    return delegateContext.getContextValue(type, null);
  }

  public <T> T getContextValue(Class<T> type, String name) {
    return delegateContext.getContextValue(type, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends Container> O getParentContainer(Class<O> klass) {
    return SwingUtil.getParentContainer(this, klass);
  }

  public <O extends Container> O getParentContainer(Object source, Class<O> klass) {
    return SwingUtil.getParentContainer(source, klass);
  }

  public <T> void removeContextValue(Class<T> type) {
    delegateContext.removeContextValue(type, null);
  }

  public <T> void removeContextValue(Class<T> type, String name) {
    delegateContext.removeContextValue(type, name);
  }

  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /**
   * Returns null for any id not detected as a validator; before completeSetup the id list is
   * empty, so every lookup returns null.
   */
  public SwingValidator<?> getValidator(String validatorId) {
    return validatorIds.contains(validatorId) ? (SwingValidator<?>) getObjectById(validatorId) : null;
  }

  public List<String> getValidatorIds() {
    return validatorIds;
  }

  public void registerValidatorFields() {
    SwingValidatorUtil.detectValidatorFields(this);
  }

  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  public CampaignsTableUI getCampaignsTableUI() {
    return campaignsTableUI;
  }

  public JButton getCloseButton() {
    return closeButton;
  }

  public CampaignsUIHandler getHandler() {
    return handler;
  }

  public BackgroundPanel getLeftImage() {
    return leftImage;
  }

  public JPanel getMenu() {
    return menu;
  }

  public CampaignsMenuUI getMenuUI() {
    return menuUI;
  }

  public CampaignsUIModel getModel() {
    return model;
  }

  public JButton getSaveButton() {
    return saveButton;
  }

  public SwingValidator<CampaignsUIModel> getValidator() {
    return validator;
  }

  protected JPanel getTopPanel() {
    return topPanel;
  }

  protected JPanel getCenterPanel() {
    return centerPanel;
  }

  protected JPanel getButtonPanel() {
    return buttonPanel;
  }

  protected void addChildrenToMenu() {
    if (!allComponentsCreated) {
      return;
    }
    menu.add(menuUI);
  }

  /**
   * Links the validator to the model and sets the image-based validation UI; it has no effect
   * before completeSetup sets the flag.
   */
  protected void addChildrenToValidator() {
    if (!allComponentsCreated) {
      return;
    }
    validator.setUiClass(ImageValidationUI.class);
    validator.setBean(model);
  }

  protected void createBroker() {
    String constraints = "broker";
    // The help broker is built with the help key "reefdb.home.help".
    objectMap.put(constraints, broker = new ReefDbHelpBroker("reefdb.home.help"));
  }

  protected void createCampaignsTableUI() {
    String constraints = "campaignsTableUI";
    // The table receives this panel as its parent UI.
    objectMap.put(constraints, campaignsTableUI = new CampaignsTableUI((CampaignsUI) this));
    campaignsTableUI.setName("campaignsTableUI");
    // Stores the translated campaign title as the client property "validatorLabel" on the table.
    campaignsTableUI.putClientProperty("validatorLabel", t("reefdb.campaign.title"));
  }

  protected void createCloseButton() {
    String constraints = "closeButton";
    objectMap.put(constraints, closeButton = new JButton());
    closeButton.setName("closeButton");
    closeButton.setText(t("reefdb.common.close"));
    // The Ctrl+W key and the CloseAction class are only stored as client properties here; this
    // class does not bind the key itself.
    closeButton.putClientProperty("applicationActionKey", "ctrl W");
    closeButton.putClientProperty("applicationAction", fr.lorlerex.reefdb.ui.swing.content.manage.campaign.CloseAction.class);
  }

  /**
   * Subclasses can override this to supply another handler. Because it runs during field
   * initialization, an override must not rely on the subclass's own fields.
   */
  protected CampaignsUIHandler createHandler() {
    return new CampaignsUIHandler();
  }

  protected void createLeftImage() {
    String constraints = "leftImage";
    objectMap.put(constraints, leftImage = new BackgroundPanel());
    leftImage.setName("leftImage");
  }

  protected void createMenu() {
    String constraints = "menu";
    objectMap.put(constraints, menu = new JPanel());
    menu.setName("menu");
    // PAGE_AXIS stacks the menu's children from top to bottom.
    menu.setLayout(new BoxLayout(menu, BoxLayout.PAGE_AXIS));
  }

  protected void createMenuUI() {
    String constraints = "menuUI";
    objectMap.put(constraints, menuUI = new CampaignsMenuUI((CampaignsUI) this));
    menuUI.setName("menuUI");
  }

  protected void createModel() {
    String constraints = "model";
    // The model is null if the context holds no CampaignsUIModel; the save-button binding checks
    // for null before each use.
    objectMap.put(constraints, model = getContextValue(CampaignsUIModel.class));
  }

  protected void createSaveButton() {
    String constraints = "saveButton";
    objectMap.put(constraints, saveButton = new JButton());
    saveButton.setName("saveButton");
    saveButton.setText(t("reefdb.common.save"));
    saveButton.setToolTipText(t("reefdb.action.save.programs"));
    // Stores the Ctrl+S key and the SaveAction class the same way as for the close button.
    saveButton.putClientProperty("applicationActionKey", "ctrl S");
    saveButton.putClientProperty("applicationAction", fr.lorlerex.reefdb.ui.swing.content.manage.campaign.SaveAction.class);
  }

  protected void createValidator() {
    String constraints = "validator";
    // Created for the model class with no context name and an empty scope array; its bean is set
    // later in addChildrenToValidator.
    objectMap.put(constraints, validator = SwingValidator.newValidator(CampaignsUIModel.class, null, new NuitonValidatorScope[0]));
  }

  /**
   * The flag is set first so that the guarded helpers and the binding calls below take effect. The
   * bindings are applied only after the save button sits in its panel, and the validators are
   * detected last, so getValidator works only once setup is done.
   */
  private void completeSetup() {
    allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // In a left-to-right layout, BEFORE_LINE_BEGINS places the top panel on the left edge.
    this.add(topPanel, BorderLayout.BEFORE_LINE_BEGINS);
    this.add(centerPanel, BorderLayout.CENTER);
    addChildrenToValidator();
    topPanel.add(menu, BorderLayout.PAGE_START);
    topPanel.add(leftImage, BorderLayout.PAGE_END);
    addChildrenToMenu();
    // The table is wrapped in a JXLayer, and because no constraint is given, BorderLayout places
    // the wrapper in CENTER.
    centerPanel.add(SwingUtil.boxComponentWithJxLayer(campaignsTableUI));
    centerPanel.add(buttonPanel, BorderLayout.PAGE_END);
    buttonPanel.add(closeButton);
    buttonPanel.add(saveButton);
    // Applies each registered binding, which here is only the save-button binding, so the button's
    // enabled state is set from the model right away.
    JAXXUtil.applyDataBinding(this, bindings.keySet());
    closeButton.setAlignmentX(0.5f);
    saveButton.setAlignmentX(0.5f);
    leftImage.setImage(SwingUtil.createIcon("/image/campagne.jpg").getImage());
    closeButton.setIcon(SwingUtil.createActionIcon("cancel"));
    saveButton.setIcon(SwingUtil.createActionIcon("save"));
    // Replaces the empty initial list with the validators found on this panel; getValidator
    // depends on this list.
    validatorIds = SwingValidatorUtil.detectValidators(this);
    SwingValidatorUtil.installUI(this);
  }

  /**
   * Builds the components in a fixed order: the model comes first because the validator setup and
   * the save binding read it later.
   */
  private void initialize() {
    if (allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // beforeInit runs before any component exists.
    handler.beforeInit(this);

    objectMap.put("$JPanel0", campaignsPanel);

    createModel();
    createBroker();

    createValidator();

    objectMap.put("$JPanel1", topPanel = new JPanel());
    topPanel.setName("$JPanel1");
    topPanel.setLayout(new BorderLayout());

    createMenu();

    createMenuUI();

    createLeftImage();

    objectMap.put("$JPanel2", centerPanel = new JPanel());
    centerPanel.setName("$JPanel2");
    centerPanel.setLayout(new BorderLayout());

    createCampaignsTableUI();

    objectMap.put("$JPanel3", buttonPanel = new JPanel());
    buttonPanel.setName("$JPanel3");
    // GridLayout(1, 0) gives a single row with as many equal-width columns as there are buttons.
    buttonPanel.setLayout(new GridLayout(1, 0));

    createCloseButton();

    createSaveButton();
    this.setName("$JPanel0");
    this.setLayout(new BorderLayout());
    // The binding must be registered before completeSetup, or the call to
    // JAXXUtil.applyDataBinding would not include it.
    registerDefaultBindings();

    completeSetup();
    // afterInit runs only after layout, bindings and validation are in place.
    handler.afterInit(this);
  }

  private void registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this, BINDING_SAVE_BUTTON_ENABLED, true, true) {

      @Override
      public void applyDataBinding() {
        // Listens to the three model properties that decide the save state, so a change to any of
        // them processes the binding again.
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
          // All three flags must be true; for example, modify true, valid true and saveEnabled
          // false leaves the button disabled.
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
