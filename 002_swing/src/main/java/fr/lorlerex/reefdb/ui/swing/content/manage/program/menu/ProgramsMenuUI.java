/*
 * Builds a Swing search panel for programs: a local yes/no combo and two program combos, one
 * labelled by code and one by name, inside a titled grid, with clear and search buttons under an
 * embedded filter panel. initialize() creates each component through its own create method and
 * registers it in $objectMap under an id. It then registers the bindings and calls
 * $completeSetup() to assemble the layout and switch the bindings on, with the handler's
 * beforeInit and afterInit around the whole sequence. The model comes from the JAXX context and is
 * the bean of all three combos. Bindings copy model values into the combos and keep the two
 * program combos mutually exclusive.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.program.menu;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;

/**
 * Acts as a JPanel, a JAXX object with its own context and binding registry, a help-aware UI and a
 * referential menu tied to ProgramsMenuUIModel and ProgramsMenuUIHandler.
 */
public class ProgramsMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<ProgramsMenuUIModel, ProgramsMenuUIHandler>,JAXXObject
{
    /**
     * Each BINDING_ constant equals the id of one binding registered in registerDefaultBindings(),
     * so callers can pass it to applyDataBinding, processDataBinding or removeDataBinding.
     */
    public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
  
  public static final String BINDING_PROGRAM_CODE_COMBO_ENABLED = "programCodeCombo.enabled";
  
  public static final String BINDING_PROGRAM_CODE_COMBO_SELECTED_ITEM = "programCodeCombo.selectedItem";
  
  public static final String BINDING_PROGRAM_MNEMONIC_COMBO_ENABLED = "programMnemonicCombo.enabled";
  
  public static final String BINDING_PROGRAM_MNEMONIC_COMBO_SELECTED_ITEM = "programMnemonicCombo.selectedItem";
  
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAL1WzW8bRRSfuPlyPkpI0ijQAEnaQwJoHFpxCqHNp+rUgSpJpag5wHh37EwZ725nx2Qtq4g/gT8BzvSCBCdOiAM3JA4ICfEvINQDV8R7s+tdO97YToOIlPXuzHu/93tvZn5vnv1JBnxFFh6zIKCq6mhR4XR3/ejow+Jjbukt7ltKeNpVJPzry5DMMRm143FfkxvHBXTPRe65TbfiuQ53mrxXC2TE1zXJ/RPOtSavtXpYvp87iKdXA6+qGqgxqTTUL5//lfnC/vyrDCGBB+wmIZX5bl5JJv0FkhG2JpMQ6VOWk8wpAw0lnDLwHcexTcl8/wNW4U/IZ2SoQAY9pgBMk8XeUzYYxj/wNBm+ufuAOVyuaLJdUlSUFK9wRRXnJbtIq4L6pxCfWq6jAY5WmMPKnHrKLStWoRXuVOmD8MPfg4+Hec8z4IOaDFRcm0tNdv8T3D0ES8AHi8r9hCtN3uqAvg/fW8V74LdhrBP3LEYwiUO5sbJB5BJWA62ysfE48zxZ2xFSc/Uwr8n93hMqGSfKJRjjKOa13oyGISbjSFd9sLS0cJ2I22zL7glDHLKi5K1+I9K1mIypT+Nj9sxsgRXbszWDaHb9jDXsoKKryVpTqk+qzFaizG83ZxvtM1rkzKHbAeRuc9s4b7hBK3Bjq72TQnEiWvlNWOWY0xv4uJFqYyLg+GKrTSPGrZQY05H/nsMrriOs1jjL59q1xkrsrsWLtVHV2nX81vonqzNqSc5UaKTJVMsChKNomIvtx3wwt06SqdvRvCLXW/YD6BRNdCoRkr5jMqCqMAwb6Lhd2vZhKhS12TOihoBm9p+ZqV+//+PbnYaSzUDsa6mmTUIMCgOl8+BUCgz9UihjVS1kbo95q8ckG1bMqPRcCrGDaBrIQbyX0Z2iO73H/BOAGBj6/YcfZz7+5QrJ7OA+ZfYOQ/s8yeoTBVVwpR14d+4aRmOnw/CcgP9+2NThQcSTo+FbVeFnHOxPt7jlKgYYoFclJn0Yz+L4PvexMUSm/bi9NRmqG0l7GkDp5lJKF/MvZn/6e+rgm7uN8vVBOq+ca56UcOARGRSOFA43rSBS+VTpH/V8XrXdRM3T9J2Awk+cPZWRCq6a5522avWhuLrKRnFdr2+Yt7DMNWopzjQ/FFpyO5xZ0kuLkQaC9JVEOdQ4jSaLy8tQKoySNzXAt/ukTeW8LoQycKwlntUdXKWxeqJPT3GBeADrtBBxiPQ2/NmOVNc4pBFpEsYeSIyFtLmd17wCMhFuBlrmOu8XEGhpGQgNR0egBttFhOPnhzZZXCz/yfpZGUyqMBdVoUEh7qcW2KaxaJPdblyudCpD1LDbyhAFgTfu4AmEK85KPU1kEeSgCX1peX5tbd6pSpm6j9oawsUqOZPKoYdqOnAK0/ikNpj/q6Jvt+2LC1Yzte11Yw/SOvkRXo+ExfBAr5tjDU2uvok9L/ykFkoSpDDCzHceL0nQoRoSa6o9H1U7NKFhC6Smc1IZXl1GtevKQ+EdGofXOzho4aWl2NyIXzSz6fqBidQptf6ScOw4s1dTiabmNJtqek42LdeEbumgqktWc8GYXH3PZprNF4Ek3EHeb8Puw+dUV0Qc/hofz9IR5nrgNIyN9bDm8Q44C5dmcrMnhO86ICxdmsObl+ZAL81hpYcVGWFSlB3sm0cdkG71xOXnDgjv9sClX1jhBfhSLH7rwuJfKUGpOHQQAAA=";
  
  /**
   * Rebuilds the descriptor from the compressed string through JAXXUtil on each call; no decoded
   * copy is kept.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAL1WzW8bRRSfuPlyPkpI0ijQAEnaQwJoHFpxCqHNp+rUgSpJpag5wHh37EwZ725nx2Qtq4g/gT8BzvSCBCdOiAM3JA4ICfEvINQDV8R7s+tdO97YToOIlPXuzHu/93tvZn5vnv1JBnxFFh6zIKCq6mhR4XR3/ejow+Jjbukt7ltKeNpVJPzry5DMMRm143FfkxvHBXTPRe65TbfiuQ53mrxXC2TE1zXJ/RPOtSavtXpYvp87iKdXA6+qGqgxqTTUL5//lfnC/vyrDCGBB+wmIZX5bl5JJv0FkhG2JpMQ6VOWk8wpAw0lnDLwHcexTcl8/wNW4U/IZ2SoQAY9pgBMk8XeUzYYxj/wNBm+ufuAOVyuaLJdUlSUFK9wRRXnJbtIq4L6pxCfWq6jAY5WmMPKnHrKLStWoRXuVOmD8MPfg4+Hec8z4IOaDFRcm0tNdv8T3D0ES8AHi8r9hCtN3uqAvg/fW8V74LdhrBP3LEYwiUO5sbJB5BJWA62ysfE48zxZ2xFSc/Uwr8n93hMqGSfKJRjjKOa13oyGISbjSFd9sLS0cJ2I22zL7glDHLKi5K1+I9K1mIypT+Nj9sxsgRXbszWDaHb9jDXsoKKryVpTqk+qzFaizG83ZxvtM1rkzKHbAeRuc9s4b7hBK3Bjq72TQnEiWvlNWOWY0xv4uJFqYyLg+GKrTSPGrZQY05H/nsMrriOs1jjL59q1xkrsrsWLtVHV2nX81vonqzNqSc5UaKTJVMsChKNomIvtx3wwt06SqdvRvCLXW/YD6BRNdCoRkr5jMqCqMAwb6Lhd2vZhKhS12TOihoBm9p+ZqV+//+PbnYaSzUDsa6mmTUIMCgOl8+BUCgz9UihjVS1kbo95q8ckG1bMqPRcCrGDaBrIQbyX0Z2iO73H/BOAGBj6/YcfZz7+5QrJ7OA+ZfYOQ/s8yeoTBVVwpR14d+4aRmOnw/CcgP9+2NThQcSTo+FbVeFnHOxPt7jlKgYYoFclJn0Yz+L4PvexMUSm/bi9NRmqG0l7GkDp5lJKF/MvZn/6e+rgm7uN8vVBOq+ca56UcOARGRSOFA43rSBS+VTpH/V8XrXdRM3T9J2Awk+cPZWRCq6a5522avWhuLrKRnFdr2+Yt7DMNWopzjQ/FFpyO5xZ0kuLkQaC9JVEOdQ4jSaLy8tQKoySNzXAt/ukTeW8LoQycKwlntUdXKWxeqJPT3GBeADrtBBxiPQ2/NmOVNc4pBFpEsYeSIyFtLmd17wCMhFuBlrmOu8XEGhpGQgNR0egBttFhOPnhzZZXCz/yfpZGUyqMBdVoUEh7qcW2KaxaJPdblyudCpD1LDbyhAFgTfu4AmEK85KPU1kEeSgCX1peX5tbd6pSpm6j9oawsUqOZPKoYdqOnAK0/ikNpj/q6Jvt+2LC1Yzte11Yw/SOvkRXo+ExfBAr5tjDU2uvok9L/ykFkoSpDDCzHceL0nQoRoSa6o9H1U7NKFhC6Smc1IZXl1GtevKQ+EdGofXOzho4aWl2NyIXzSz6fqBidQptf6ScOw4s1dTiabmNJtqek42LdeEbumgqktWc8GYXH3PZprNF4Ek3EHeb8Puw+dUV0Qc/hofz9IR5nrgNIyN9bDm8Q44C5dmcrMnhO86ICxdmsObl+ZAL81hpYcVGWFSlB3sm0cdkG71xOXnDgjv9sClX1jhBfhSLH7rwuJfKUGpOHQQAAA=");
  }
  
  private static final Log log = LogFactory.getLog(ProgramsMenuUI.class);
  
  private static final long serialVersionUID = 1L;
  
  /**
   * Ids of bindings that are running right now; processDataBinding uses it to stop a binding from
   * re-entering itself through the property changes it causes.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  
  /**
   * A TreeMap keyed by binding id, so getDataBindings() and $completeSetup() see bindings sorted
   * by id, for example "localCombo.selectedItem" before "programCodeCombo.enabled".
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  
  /**
   * Maps component ids to instances; each create method and initialize() fill it, and
   * getObjectById reads it.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  
  /**
   * Stays false until $completeSetup() starts. While it is false the addChildrenTo methods and
   * binding calls do nothing, and once it is true a second initialize() returns at once.
   */
  private boolean allComponentsCreated;
  
  /**
   * Holds the context values set on this UI. createModel() reads the model from here, so the model
   * must be in the context before construction for the combos to get a bean.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  
  protected ApplyFilterUI applyFilterUI;
  
  protected ReefDbHelpBroker broker;
  
  protected JButton clearButton;
  
  /**
   * Set during field initialization, before any constructor body runs, which is why initialize()
   * can call handler.beforeInit. A subclass overriding createHandler() runs before its own fields
   * are initialized.
   */
  protected final ProgramsMenuUIHandler handler = createHandler();
  
  protected ExtendedComboBox<BooleanDTO> localCombo;
  
  protected JLabel localLabel;
  
  protected JPanel localPanel;
  
  protected JPanel menuPanel;
  
  protected ProgramsMenuUIModel model;
  
  protected ExtendedComboBox<ProgramDTO> programCodeCombo;
  
  protected JLabel programCodeLabel;
  
  protected ExtendedComboBox<ProgramDTO> programMnemonicCombo;
  
  protected JLabel programMnemonicLabel;
  
  protected JButton searchButton;
  
  protected JPanel selectionButtonsPanel;
  
  protected Table selectionPanel;
  
  /**
   * Registered as "$JPanel0" in initialize(), so the panel itself can be found by id like its
   * children.
   */
  private ProgramsMenuUI rootPanel = this;
  
  private JPanel programCodePanel;
  
  private JPanel programMnemonicPanel;
  
  /**
   * Links the parent application UI before initialize() builds the components and reads the model
   * from the context.
   */
  public ProgramsMenuUI(ApplicationUI parentUI)
  {
    ApplicationUIUtil.setParentUI(this, parentUI);
    
    initialize();
  }
  
  public ProgramsMenuUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    
    initialize();
  }
  
  /**
   * Each constructor taking a JAXXContext links it with JAXXUtil.initContext before initialize(),
   * so context values such as the model can be found during creation.
   */
  public ProgramsMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    
    initialize();
  }
  
  /**
   * Without a parent context the model lookup goes only to this panel's own empty delegate
   * context. The bindings check for a null model and then do nothing.
   */
  public ProgramsMenuUI()
  {
    initialize();
  }
  
  public ProgramsMenuUI(JAXXContext parentContext)
  {
    JAXXUtil.initContext(this, parentContext);
    
    initialize();
  }
  
  public ProgramsMenuUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    
    initialize();
  }
  
  public ProgramsMenuUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    
    initialize();
  }
  
  public ProgramsMenuUI(LayoutManager layout)
  {
    super(layout);
    
    initialize();
  }
  
  public ProgramsMenuUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    
    initialize();
  }
  
  /**
   * Registers the binding's listeners only after all components exist and only for known ids, then
   * always pushes the current value through processDataBinding, which repeats both checks.
   */
  public void applyDataBinding(String binding)
  {
    if ((this.allComponentsCreated) && (this.$bindings.containsKey(binding))) {
      getDataBinding(binding).applyDataBinding();
    }
    processDataBinding(binding);
  }
  
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  public Map<String, Object> get$objectMap()
  {
    return this.$objectMap;
  }
  
  public JAXXBinding getDataBinding(String bindingId)
  {
    return this.$bindings.get(bindingId);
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
   * Runs one binding's update with a re-entrancy guard. Example: a model change triggers
   * "programCodeCombo.selectedItem"; if that update led back to the same id, the second call would
   * find it in $activeBindings and return. With force it would run again.
   */
  public void processDataBinding(String binding, boolean force)
  {
    if ((force) || (!this.$activeBindings.contains(binding))) {
      this.$activeBindings.add(binding);
    } else {
      return;
    }
    try
    {
      // Unknown ids and calls made before $completeSetup() are accepted but do nothing.
      if ((this.allComponentsCreated) && (this.$bindings.containsKey(binding))) {
        getDataBinding(binding).processDataBinding();
      }
    }
    finally
    {
      // Removing the id in finally keeps the guard from blocking the binding forever when the
      // update throws.
      this.$activeBindings.remove(binding);
    }
  }
  
  public void processDataBinding(String binding)
  {
    processDataBinding(binding, false);
  }
  
  /**
   * A binding with an id already present replaces the earlier one in the map.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    this.$bindings.put(binding.getId(), binding);
  }
  
  public void removeDataBinding(String binding)
  {
    if ((this.allComponentsCreated) && (this.$bindings.containsKey(binding))) {
      getDataBinding(binding).removeDataBinding();
    }
  }
  
  /**
   * Looks up the unnamed context value of the given type; the two-argument form takes a name.
   */
  public <T> T getContextValue(Class<T> clazz)
  {
    return (T) this.delegateContext.getContextValue(clazz, null);
  }
  
  public <T> T getContextValue(Class<T> clazz, String name)
  {
    return (T) this.delegateContext.getContextValue(clazz, name);
  }
  
  public JAXXContext getDelegateContext()
  {
    return this.delegateContext;
  }
  
  /**
   * Walks up the Swing hierarchy from this panel, or from the given source, to the nearest
   * ancestor of the requested type.
   */
  public <O extends Container> O getParentContainer(Class<O> clazz)
  {
    return (O) SwingUtil.getParentContainer(this, clazz);
  }
  
  public <O extends Container> O getParentContainer(Object source, Class<O> clazz)
  {
    return (O) SwingUtil.getParentContainer(source, clazz);
  }
  
  public <T> void removeContextValue(Class<T> clazz)
  {
    this.delegateContext.removeContextValue(clazz, null);
  }
  
  public <T> void removeContextValue(Class<T> clazz, String name)
  {
    this.delegateContext.removeContextValue(clazz, name);
  }
  
  public <T> void setContextValue(T value)
  {
    this.delegateContext.setContextValue(value, null);
  }
  
  public <T> void setContextValue(T value, String name)
  {
    this.delegateContext.setContextValue(value, name);
  }
  
  public ApplyFilterUI getApplyFilterUI()
  {
    return this.applyFilterUI;
  }

  public ReefDbHelpBroker getBroker()
  {
    return this.broker;
  }
  
  public JButton getClearButton()
  {
    return this.clearButton;
  }
  
  public ProgramsMenuUIHandler getHandler()
  {
    return this.handler;
  }
  
  public ExtendedComboBox<BooleanDTO> getLocalCombo()
  {
    return this.localCombo;
  }
  
  public JLabel getLocalLabel()
  {
    return this.localLabel;
  }
  
  public JPanel getLocalPanel()
  {
    return this.localPanel;
  }
  
  public JPanel getMenuPanel()
  {
    return this.menuPanel;
  }
  
  public ProgramsMenuUIModel getModel()
  {
    return this.model;
  }
  
  public ExtendedComboBox<ProgramDTO> getProgramCodeCombo()
  {
    return this.programCodeCombo;
  }
  
  public JLabel getProgramCodeLabel()
  {
    return this.programCodeLabel;
  }
  
  public ExtendedComboBox<ProgramDTO> getProgramMnemonicCombo()
  {
    return this.programMnemonicCombo;
  }
  
  public JLabel getProgramMnemonicLabel()
  {
    return this.programMnemonicLabel;
  }
  
  public JButton getSearchButton()
  {
    return this.searchButton;
  }
  
  public JPanel getSelectionButtonsPanel()
  {
    return this.selectionButtonsPanel;
  }
  
  public Table getSelectionPanel()
  {
    return this.selectionPanel;
  }
  
  /**
   * Installs help for the component on the broker passed in, not on this panel's own broker field.
   */
  public void registerHelpId(ReefDbHelpBroker broker, Component component, String helpId)
  {
    broker.installUI(component, helpId);
  }
  
  /**
   * Uses the broker created in initialize() with the "reefdb.home.help" key, so it can only be
   * called after construction.
   */
  public void showHelp(String helpId)
  {
    getBroker().showHelp(this, helpId);
  }
  
  protected JPanel getProgramCodePanel()
  {
    return this.programCodePanel;
  }
  
  protected JPanel getProgramMnemonicPanel()
  {
    return this.programMnemonicPanel;
  }
  
  /**
   * Like the other addChildrenTo methods, this returns early until $completeSetup() sets
   * allComponentsCreated, which keeps children from being added twice or to null containers.
   */
  protected void addChildrenToLocalPanel()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    // "First" and "Center" are the BorderLayout constraint strings for the top slot and the centre
    // slot, so the label sits above its combo.
    this.localPanel.add(this.localLabel, "First");
    this.localPanel.add(this.localCombo, "Center");
  }
  
  protected void addChildrenToMenuPanel()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    // The insertion order is the top-to-bottom order in the vertical BoxLayout: filter panel,
    // selection grid, then buttons.
    this.menuPanel.add(this.applyFilterUI);
    this.menuPanel.add(this.selectionPanel);
    this.menuPanel.add(this.selectionButtonsPanel);
  }
  
  protected void addChildrenToSelectionButtonsPanel()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    this.selectionButtonsPanel.add(this.clearButton);
    this.selectionButtonsPanel.add(this.searchButton);
  }
  
  protected void addChildrenToSelectionPanel()
  {
    if (!this.allComponentsCreated) {
      return;
    }
    // The three rows use gridy 0, 1 and 2 in one column. Anchor 10 is GridBagConstraints.CENTER
    // and fill 1 is BOTH, with 3-pixel insets on every side.
    this.selectionPanel.add(this.localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    
    this.selectionPanel.add(this.programCodePanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    
    this.selectionPanel.add(this.programMnemonicPanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }
  
  protected void createApplyFilterUI()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    // The embedded filter panel receives this UI as its JAXX context, so it can read context
    // values set here.
    ApplyFilterUI newApplyFilterUI = new ApplyFilterUI(this);
    objectMap.put("applyFilterUI", newApplyFilterUI);
    this.applyFilterUI = newApplyFilterUI;
    
    this.applyFilterUI.setName("applyFilterUI");
  }
  
  protected void createBroker()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    // "reefdb.home.help" is the help key passed to the broker; showHelp depends on this instance.
    ReefDbHelpBroker newBroker = new ReefDbHelpBroker("reefdb.home.help");
    objectMap.put("broker", newBroker);
    this.broker = newBroker;
  }
  
  protected void createClearButton()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    JButton button = new JButton();
    objectMap.put("clearButton", button);
    this.clearButton = button;
    
    this.clearButton.setName("clearButton");
    this.clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
    this.clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
    // The action to run is stored as a client property under "applicationAction" and not as a
    // listener, so whatever reads that key decides what happens on click.
    this.clearButton.putClientProperty("applicationAction", ClearAction.class);
  }
  
  /**
   * Called from the field initializer of handler, so it must not use instance fields, which are
   * still unset at that point.
   */
  protected ProgramsMenuUIHandler createHandler()
  {
    return new ProgramsMenuUIHandler();
  }
  
  protected void createLocalCombo()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    // The raw ExtendedComboBox is created before the item type is known; $completeSetup() later
    // sets the bean type to BooleanDTO.
    ExtendedComboBox comboBox = new ExtendedComboBox(this);
    objectMap.put("localCombo", comboBox);
    this.localCombo = comboBox;
    
    this.localCombo.setName("localCombo");
    this.localCombo.setFilterable(true);
    this.localCombo.setShowDecorator(false);
    // The combo is bound to the model's "isLocal" property, the same property that the
    // "localCombo.selectedItem" binding listens to.
    this.localCombo.setProperty("isLocal");
    this.localCombo.setShowReset(true);
  }
  
  protected void createLocalLabel()
  {
    Map<String, Object> objectMap = this.$objectMap;

    JLabel label = new JLabel();
    objectMap.put("localLabel", label);
    this.localLabel = label;
    
    this.localLabel.setName("localLabel");
    this.localLabel.setText(I18n.t("reefdb.filter.filterElement.local", new Object[0]));
  }
  
  protected void createLocalPanel()
  {
    Map<String, Object> objectMap = this.$objectMap;

    JPanel panel = new JPanel();
    objectMap.put("localPanel", panel);
    this.localPanel = panel;
    
    this.localPanel.setName("localPanel");
    this.localPanel.setLayout(new BorderLayout());
  }
  
  protected void createMenuPanel()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    JPanel panel = new JPanel();
    objectMap.put("menuPanel", panel);
    this.menuPanel = panel;
    
    this.menuPanel.setName("menuPanel");
    // Axis value 3 is BoxLayout.PAGE_AXIS, which stacks the children vertically in the usual text
    // direction.
    this.menuPanel.setLayout(new BoxLayout(this.menuPanel, 3));
  }
  
  protected void createModel()
  {
    Map<String, Object> objectMap = this.$objectMap;

    // Reads the model from the context and may return null; nothing here creates a model when none
    // is found.
    ProgramsMenuUIModel contextModel = getContextValue(ProgramsMenuUIModel.class);
    objectMap.put("model", contextModel);
    this.model = contextModel;
  }
  
  protected void createProgramCodeCombo()
  {
    Map<String, Object> objectMap = this.$objectMap;

    ExtendedComboBox comboBox = new ExtendedComboBox(this);
    objectMap.put("programCodeCombo", comboBox);
    this.programCodeCombo = comboBox;
    
    this.programCodeCombo.setName("programCodeCombo");
    this.programCodeCombo.setFilterable(true);
    this.programCodeCombo.setShowDecorator(false);
    // Both program combos use the same "program" property, so selecting in either one writes to
    // the same model value.
    this.programCodeCombo.setProperty("program");
    this.programCodeCombo.setShowReset(true);
  }
  
  protected void createProgramCodeLabel()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    JLabel label = new JLabel();
    objectMap.put("programCodeLabel", label);
    this.programCodeLabel = label;
    
    this.programCodeLabel.setName("programCodeLabel");
    this.programCodeLabel.setText(I18n.t("reefdb.property.program.code", new Object[0]));
  }
  
  protected void createProgramMnemonicCombo()
  {
    Map<String, Object> objectMap = this.$objectMap;

    ExtendedComboBox comboBox = new ExtendedComboBox(this);
    objectMap.put("programMnemonicCombo", comboBox);
    this.programMnemonicCombo = comboBox;
    
    this.programMnemonicCombo.setName("programMnemonicCombo");
    this.programMnemonicCombo.setFilterable(true);
    this.programMnemonicCombo.setShowDecorator(false);
    // Uses the same "program" property as the code combo; the two differ only in their label and
    // in which one currently has a selection.
    this.programMnemonicCombo.setProperty("program");
    this.programMnemonicCombo.setShowReset(true);
  }
  
  protected void createProgramMnemonicLabel()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    JLabel label = new JLabel();
    objectMap.put("programMnemonicLabel", label);
    this.programMnemonicLabel = label;
    
    this.programMnemonicLabel.setName("programMnemonicLabel");
    this.programMnemonicLabel.setText(I18n.t("reefdb.property.program.name", new Object[0]));
  }
  
  protected void createSearchButton()
  {
    Map<String, Object> objectMap = this.$objectMap;

    JButton button = new JButton();
    objectMap.put("searchButton", button);
    this.searchButton = button;
    
    this.searchButton.setName("searchButton");
    this.searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
    this.searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
    // Like the clear button, the search button only names its action class under the
    // "applicationAction" client property.
    this.searchButton.putClientProperty("applicationAction", SearchAction.class);
  }
  
  protected void createSelectionButtonsPanel()
  {
    Map<String, Object> objectMap = this.$objectMap;

    JPanel panel = new JPanel();
    objectMap.put("selectionButtonsPanel", panel);
    this.selectionButtonsPanel = panel;
    
    this.selectionButtonsPanel.setName("selectionButtonsPanel");
    this.selectionButtonsPanel.setLayout(new FlowLayout());
  }
  
  protected void createSelectionPanel()
  {
    Map<String, Object> objectMap = this.$objectMap;
    
    // A JAXX Table is a grid-bag based panel, which is why addChildrenToSelectionPanel passes
    // GridBagConstraints.
    Table table = new Table();
    objectMap.put("selectionPanel", table);
    this.selectionPanel = table;
    
    this.selectionPanel.setName("selectionPanel");
  }
  
  private void $completeSetup()
  {
    // The flag is set before the addChildrenTo calls because each of them returns early while it
    // is false.
    this.allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(this.menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    addChildrenToLocalPanel();
    
    // The code and name row panels are built inline in initialize() and have no addChildrenTo
    // method, so they are filled here directly.
    this.programCodePanel.add(this.programCodeLabel, "First");
    this.programCodePanel.add(this.programCodeCombo, "Center");
    this.programMnemonicPanel.add(this.programMnemonicLabel, "First");
    this.programMnemonicPanel.add(this.programMnemonicCombo, "Center");
    
    addChildrenToSelectionButtonsPanel();
    
    // Turns on every registered binding in sorted id order: listeners are attached and the current
    // model values are pushed into the combos. This runs before setBean below.
    JAXXUtil.applyDataBinding(this, this.$bindings.keySet());
    
    // The bean types are set here, after construction, because the create methods build untyped
    // combos.
    this.localCombo.setBeanType(BooleanDTO.class);
    this.programCodeCombo.setBeanType(ProgramDTO.class);
    this.programMnemonicCombo.setBeanType(ProgramDTO.class);
    // 0.5 is the centre value for horizontal alignment.
    this.clearButton.setAlignmentX(0.5F);
    this.searchButton.setAlignmentX(0.5F);
    
    this.selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
    
    this.localLabel.setLabelFor(this.localCombo);
    // All three combos share the one model as their bean and differ only by the property set in
    // their create method.
    this.localCombo.setBean(this.model);
    this.programCodeLabel.setLabelFor(this.programCodeCombo);
    this.programCodeCombo.setBean(this.model);
    this.programMnemonicLabel.setLabelFor(this.programMnemonicCombo);
    this.programMnemonicCombo.setBean(this.model);
    this.clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    this.searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }
  
  /**
   * The creation order matters: the model comes first so the bindings can find it, and each
   * container is created before its children. Bindings are registered before $completeSetup()
   * applies them.
   */
  private void initialize()
  {
    // Makes a second call a no-op once the components exist.
    if (this.allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    this.handler.beforeInit(this);
    
    this.$objectMap.put("$JPanel0", this.rootPanel);
    
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    
    createSelectionPanel();
    createLocalPanel();
    createLocalLabel();
    
    createLocalCombo();
    
    // The code row panel is stored under the id "$JPanel1" and the name row under "$JPanel2". Both
    // use BorderLayout so the label sits above the combo.
    this.$objectMap.put("$JPanel1", this.programCodePanel = new JPanel());
    this.programCodePanel.setName("$JPanel1");
    this.programCodePanel.setLayout(new BorderLayout());
    
    createProgramCodeLabel();
    createProgramCodeCombo();
    
    this.$objectMap.put("$JPanel2", this.programMnemonicPanel = new JPanel());
    this.programMnemonicPanel.setName("$JPanel2");
    this.programMnemonicPanel.setLayout(new BorderLayout());
    
    createProgramMnemonicLabel();
    createProgramMnemonicCombo();
    
    createSelectionButtonsPanel();
    
    createClearButton();
    createSearchButton();
    
    setName("$JPanel0");
    registerDefaultBindings();
    $completeSetup();
    
    // afterInit runs only after the layout is built and the bindings are live, so the handler sees
    // a complete UI.
    this.handler.afterInit(this);
  }
  
  private void registerDefaultBindings()
  {
    // Each binding here follows the same pattern: applyDataBinding attaches a listener to its
    // source, processDataBinding copies the value into the target, and removeDataBinding detaches
    // the listener. Each step is skipped while the source is null.
    registerDataBinding(new DefaultJAXXBinding(this, "localCombo.selectedItem", true)
    {
      public void applyDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.model.addPropertyChangeListener("isLocal", this);
        }
      }
      
      public void processDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          // Copies the model's isLocal value into the combo; a null value leaves the combo with no
          // selection.
          ProgramsMenuUI.this.localCombo.setSelectedItem(ProgramsMenuUI.this.model.getIsLocal());
        }
      }
      
      public void removeDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.model.removePropertyChangeListener("isLocal", this);
        }
      }
    });
    // This binding and the mnemonic one below both listen to the model's "program" property, so
    // one model change updates both combos.
    registerDataBinding(new DefaultJAXXBinding(this, "programCodeCombo.selectedItem", true)
    {
      public void applyDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.model.addPropertyChangeListener("program", this);
        }
      }
      
      public void processDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.programCodeCombo.setSelectedItem(ProgramsMenuUI.this.model.getProgram());
        }
      }
      
      public void removeDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.model.removePropertyChangeListener("program", this);
        }
      }
    });
    // the code and mnemonic combos exclude each other: each is disabled while the other has a selection
    registerDataBinding(new DefaultJAXXBinding(this, "programCodeCombo.enabled", true)
    {
      public void applyDataBinding()
      {
        if (ProgramsMenuUI.this.programMnemonicCombo != null) {
          ProgramsMenuUI.this.programMnemonicCombo.addPropertyChangeListener("selectedItem", this);
        }
      }
      
      // Example: choosing a program in the name combo fires "selectedItem" with a non-null item,
      // so the code combo is disabled; resetting the name combo to null enables it again.
      public void processDataBinding()
      {
        if (ProgramsMenuUI.this.programMnemonicCombo != null) {
          ProgramsMenuUI.this.programCodeCombo.setEnabled(ProgramsMenuUI.this.programMnemonicCombo.getSelectedItem() == null);
        }
      }
      
      public void removeDataBinding()
      {
        if (ProgramsMenuUI.this.programMnemonicCombo != null) {
          ProgramsMenuUI.this.programMnemonicCombo.removePropertyChangeListener("selectedItem", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, "programMnemonicCombo.selectedItem", true)
    {
      public void applyDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.model.addPropertyChangeListener("program", this);
        }
      }
      
      public void processDataBinding()
      {
        // Sets the same model program in this combo, the one labelled by name, as the code combo
        // gets it.
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.programMnemonicCombo.setSelectedItem(ProgramsMenuUI.this.model.getProgram());
        }
      }
      
      public void removeDataBinding()
      {
        if (ProgramsMenuUI.this.model != null) {
          ProgramsMenuUI.this.model.removePropertyChangeListener("program", this);
        }
      }
    });
    registerDataBinding(new DefaultJAXXBinding(this, "programMnemonicCombo.enabled", true)
    {
      public void applyDataBinding()
      {
        if (ProgramsMenuUI.this.programCodeCombo != null) {
          ProgramsMenuUI.this.programCodeCombo.addPropertyChangeListener("selectedItem", this);
        }
      }
      
      // Mirror of the code-combo rule: a non-null selection in the code combo disables this one,
      // and clearing it enables this one again.
      public void processDataBinding()
      {
        if (ProgramsMenuUI.this.programCodeCombo != null) {
          ProgramsMenuUI.this.programMnemonicCombo.setEnabled(ProgramsMenuUI.this.programCodeCombo.getSelectedItem() == null);
        }
      }
      
      public void removeDataBinding()
      {
        if (ProgramsMenuUI.this.programCodeCombo != null) {
          ProgramsMenuUI.this.programCodeCombo.removePropertyChangeListener("selectedItem", this);
        }
      }
    });
  }
}
