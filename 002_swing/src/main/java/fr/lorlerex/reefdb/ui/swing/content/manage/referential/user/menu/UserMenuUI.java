/*
 * Builds the filter menu for the user referential screen. It stacks an apply-filter component, a
 * titled selection area and a row of clear and search buttons. The selection area has a "local"
 * combo, last-name and first-name fields, and department, status and privilege combos. Every
 * constructor ends in $initialize, which runs in this order: handler.beforeInit, reading the model
 * from the context, creating each component and recording it in $objectMap, registering the
 * bindings, $completeSetup, and handler.afterInit. Model values reach the widgets through six
 * bindings that listen for model property changes. Typed text goes back to the handler on each key
 * release, and each combo is given the model as its bean plus a property name. The
 * allComponentsCreated flag is shared state that gates adding children and applying, processing or
 * removing bindings.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.user.menu;

import fr.lorlerex.quadrige3.ui.core.dto.referential.StatusDTO;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.reefdb.dto.BooleanDTO;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.PrivilegeDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.filter.element.menu.ApplyFilterUI;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.menu.ReferentialMenuUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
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
import javax.swing.JTextField;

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
 * Swing panel that is also a JAXX object, so it keeps its own id-to-component map, binding
 * registry and context, and it shows help through a ReefDbHelpBroker.
 */
public class UserMenuUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReferentialMenuUI<UserMenuUIModel, UserMenuUIHandler>, JAXXObject
{
  /**
   * Ids of the six bindings registered in $registerDefaultBindings, each written as
   * "component.property". Registration uses the same literal strings, so a rename must change both
   * places.
   */
  public static final String BINDING_DEPARTMENT_COMBO_SELECTED_ITEM = "departmentCombo.selectedItem";
  
  public static final String BINDING_FIRSTNAME_EDITOR_TEXT = "firstnameEditor.text";
  
  public static final String BINDING_LASTNAME_EDITOR_TEXT = "lastnameEditor.text";
  
  public static final String BINDING_LOCAL_COMBO_SELECTED_ITEM = "localCombo.selectedItem";
  
  public static final String BINDING_PRIVILEGE_COMBO_SELECTED_ITEM = "privilegeCombo.selectedItem";
  
  public static final String BINDING_STATUS_COMBO_SELECTED_ITEM = "statusCombo.selectedItem";
  
  private static final String $jaxxObjectDescriptor = "H4sIAAAAAAAAAK1XzW8bRRQfmySN89GvtCHQlqZpDwmVNi2l5ZAWmi+rKemHklSqCALGu2Nnynh3OztuHVlF/An8CXDngsSNE+LAmQMXxJ9AhTjAEfHe7HrXu57Ym5pK3dgzv/fe7719837jb1+S4UCSC09os2nJhqt4nVl3lx8/flB5wmy1xgJbcl95koT/CkVS3CXjTrweKHJxdxPNFyPzxVWv7nsuczuslzbJWKD2BQv2GFOKnEtb2EGwuB1vLzX9hmx7jUmZvH7915/Fr5wvvykS0vSB3RlIZbafVZLJ0CYpckeRkxDpGV0U1K0BDcndGvCdxLVVQYPgPq2zp+QLcmSTjPhUgjNF5vKnrH1o+6avyOiluw+py8QVRe5WpcWrktWZtCRjVadiNbgVPIf4lu25CtxZderSGoPtKsPAnAqrEQC+ztyG9Qg+3YMPjzZ8X0cYUWS47jlMKPLg/3N+Dz0mEUYq0vucSUUu9wixBd/XKnfAbkWjE/MSetclgMJjjZuRSVgXRJVi8CT1fbFf5kIx+WhDkQ/zZ1XVRhYTAMZVzGm50xuGOBlHOhoA0lbccyNuM6k+CkPs0Ipgabsx4dlUxNRP4WMms7tJK93Z6kWEncmgoZcqniK3OlJ92qCO5DV2rTPbqOOsCqOutd6E3B3maOMVr5l23G66qwaKk9CeyoUWjwmdx8fFpDJtwLrDoa8VmU7lscOaqsyZcNJW7ZDvGEIerXJpivl2jDgWI8KguLyQhrQDXDMEOOYwOKgKX3w6whUTRNcMl+fSkHaEdw0RxgNFVSNIe7+R3U57vtHl+bqpOL7kz7hgtUxxbhoQaf8J4nTczCsNpTw3SPdn0r3jtmBUhiBFplIvNlxF4EqMnwgAbu8lW+VoX5IzqfMCE91KJnoycgu7ZFg2YBkO2G63CGzBVjj+ZzLjHx3q3X+np3794ffvy+2ZPwuxTxuhHZIFs9iXng9Ti2PoY+HAbyguFu9Rf2mXlMKKaT07ayC2HW0DOYh3As0tNLfu0GAPXAwf+e3Hn6Y/++U1UizjOaZOmSJ+g5TUnoQqeMJp+h/c1owmno/C8zj8H4JDHw4qnCwKvssG/JkE/PM1ZnuS6hM3XKUigPUSrm+xACU0gg7h8VfkSEvP/RdNKN1ZQ+li/pXSz39PbX93u12+AqTzxoHwpITDH5ER7gruMi2akR4aRXLcD1jD8RLdMykhAS08np1akUrc18+trmoVUHw86aD4LLdW9KewzPuWLRlVbIcrwZxwZ17Nz0UaAdJQ5bVQAxRC5hYWoFQY5WNdA/z0CelSAb8PoSIcZYGntIxvaaKVzO8X+IJgMipyIeIQ6VH4Zz1SJW1gItIhHDlITIS0mbOhWF2RU2EzWDWmNoJNdDS/AIRGoyOwD+3Cw/WDQ+ssDpf/8VZaKZIanItq0CYQXjPaaBOJtCr141GII51IUseOnD/gNaeJHi7NE62MOCV5vmXMM4YbqaS1MH+m00mmZXTRI92smh4234xUJvm+mc03QRp5ZGT58J39epL0Wuwr29xjuVm8QpNPtjqkPanEdLYSIcoUv/PqcPgKTCUV2NZ+stmP9I38Skc7fefo1/Ix2tjy6RvO4WvQ0foP266yZSjlpJCrGCDTJz/FnyLcpigOy1oi8GWs4v0p/GrZKG/AYozq7xv4gwRuO2251uWajcoVQqzwOmXpW5glwp8J48rzxA73d1L1NRko7htfc8el7lUzO9Xa1pF6pTZU5a7TNQvSRI05zRihB2STunLmGI8jgu57ACZHbzpU0dkKkIT77Ptdvgv4nOrrEZf/wMdLs4ezOTiN4iVtZ99nPfxcGJjJpYE9XB7Yw9VcHv7p4eH6wBzeG5jD0sAcbg3MYXlgDqs5OnOMCl5zUQsf9/C0nodL4XwPD3fyXGy4Hf6oHIjFfB8W/wFv+w3g8hQAAA==";
  
  private static final Log log = LogFactory.getLog(UserMenuUI.class);
  
  private static final long serialVersionUID = 1L;
  
  /**
   * Ids of bindings being processed right now, used by processDataBinding to stop a forward update
   * from re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  
  /**
   * Registered bindings keyed by id. The TreeMap keeps ids in sorted order, which is the order
   * getDataBindings returns and $completeSetup applies them. Registering a second binding with the
   * same id replaces the first.
   */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  
  /**
   * Component registry filled by each create method and by $initialize, keyed by ids such as
   * "searchButton" or "$JPanel3", and read by getObjectById.
   */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();
  
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();
  
  /**
   * Becomes true at the start of $completeSetup. Until then the addChildren methods and the
   * binding methods do nothing, because the component fields may still be null. Once it is true, a
   * later $initialize call returns at once.
   */
  private boolean allComponentsCreated;
  
  /**
   * Per-instance context that stores values by type and optional name. createModel reads the
   * UserMenuUIModel from here.
   */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();
  
  protected ApplyFilterUI applyFilterUI;
  
  protected ReefDbHelpBroker broker;
  
  protected JButton clearButton;
  
  protected ExtendedComboBox<DepartmentDTO> departmentCombo;
  
  protected JLabel departmentLabel;
  
  protected JTextField firstnameEditor;
  
  protected JLabel firstnameLabel;
  
  /**
   * Built by a field initializer, so the handler exists before any constructor body calls
   * $initialize. A subclass overriding createHandler runs before that subclass's own fields are
   * initialized.
   */
  protected final UserMenuUIHandler handler = createHandler();
  
  protected JTextField lastnameEditor;
  
  protected JLabel lastnameLabel;
  
  protected ExtendedComboBox<BooleanDTO> localCombo;
  
  protected JLabel localLabel;
  
  protected JPanel localPanel;
  
  protected JPanel menuPanel;
  
  /**
   * Taken from the context in createModel, so it can be null. Every binding checks for null before
   * it touches it.
   */
  protected UserMenuUIModel model;
  
  protected ExtendedComboBox<PrivilegeDTO> privilegeCombo;
  
  protected JLabel privilegeLabel;
  
  protected JButton searchButton;
  
  protected JPanel selectionButtonsPanel;
  
  protected Table selectionPanel;
  
  protected ExtendedComboBox<StatusDTO> statusCombo;
  
  protected JLabel statusLabel;
  
  /**
   * Alias of this, recorded in $objectMap as "$JPanel0", the same name that $initialize gives the
   * panel.
   */
  private UserMenuUI root = this;
  
  private JPanel lastnamePanel;
  
  private JPanel firstnamePanel;
  
  private JPanel departmentPanel;
  
  private JPanel statusPanel;
  
  private JPanel privilegePanel;
  
  /**
   * The parent UI is attached before $initialize, so the init steps and the handler hooks run with
   * it already in place.
   */
  public UserMenuUI(ApplicationUI parentUI)
  {
    ApplicationUIUtil.setParentUI(this, parentUI);
    $initialize();
  }
  
  public UserMenuUI(LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    $initialize();
  }
  
  /**
   * The context is initialized before $initialize, so that when createModel looks up the model,
   * the values from the parent context can be found.
   */
  public UserMenuUI(JAXXContext parentContext, LayoutManager layout, boolean isDoubleBuffered)
  {
    super(layout, isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  /**
   * No context is set up here, so unless delegateContext already holds a model, the model stays
   * null. The bindings then leave the widgets unchanged.
   */
  public UserMenuUI()
  {
    $initialize();
  }
  
  public UserMenuUI(JAXXContext parentContext)
  {
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public UserMenuUI(boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    $initialize();
  }
  
  public UserMenuUI(JAXXContext parentContext, boolean isDoubleBuffered)
  {
    super(isDoubleBuffered);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  public UserMenuUI(LayoutManager layout)
  {
    super(layout);
    $initialize();
  }
  
  public UserMenuUI(JAXXContext parentContext, LayoutManager layout)
  {
    super(layout);
    JAXXUtil.initContext(this, parentContext);
    $initialize();
  }
  
  /**
   * Decodes the embedded compressed descriptor each time it is called.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor()
  {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor("H4sIAAAAAAAAAK1XzW8bRRQfmySN89GvtCHQlqZpDwmVNi2l5ZAWmi+rKemHklSqCALGu2Nnynh3OztuHVlF/An8CXDngsSNE+LAmQMXxJ9AhTjAEfHe7HrXu57Ym5pK3dgzv/fe7719837jb1+S4UCSC09os2nJhqt4nVl3lx8/flB5wmy1xgJbcl95koT/CkVS3CXjTrweKHJxdxPNFyPzxVWv7nsuczuslzbJWKD2BQv2GFOKnEtb2EGwuB1vLzX9hmx7jUmZvH7915/Fr5wvvykS0vSB3RlIZbafVZLJ0CYpckeRkxDpGV0U1K0BDcndGvCdxLVVQYPgPq2zp+QLcmSTjPhUgjNF5vKnrH1o+6avyOiluw+py8QVRe5WpcWrktWZtCRjVadiNbgVPIf4lu25CtxZderSGoPtKsPAnAqrEQC+ztyG9Qg+3YMPjzZ8X0cYUWS47jlMKPLg/3N+Dz0mEUYq0vucSUUu9wixBd/XKnfAbkWjE/MSetclgMJjjZuRSVgXRJVi8CT1fbFf5kIx+WhDkQ/zZ1XVRhYTAMZVzGm50xuGOBlHOhoA0lbccyNuM6k+CkPs0Ipgabsx4dlUxNRP4WMms7tJK93Z6kWEncmgoZcqniK3OlJ92qCO5DV2rTPbqOOsCqOutd6E3B3maOMVr5l23G66qwaKk9CeyoUWjwmdx8fFpDJtwLrDoa8VmU7lscOaqsyZcNJW7ZDvGEIerXJpivl2jDgWI8KguLyQhrQDXDMEOOYwOKgKX3w6whUTRNcMl+fSkHaEdw0RxgNFVSNIe7+R3U57vtHl+bqpOL7kz7hgtUxxbhoQaf8J4nTczCsNpTw3SPdn0r3jtmBUhiBFplIvNlxF4EqMnwgAbu8lW+VoX5IzqfMCE91KJnoycgu7ZFg2YBkO2G63CGzBVjj+ZzLjHx3q3X+np3794ffvy+2ZPwuxTxuhHZIFs9iXng9Ti2PoY+HAbyguFu9Rf2mXlMKKaT07ayC2HW0DOYh3As0tNLfu0GAPXAwf+e3Hn6Y/++U1UizjOaZOmSJ+g5TUnoQqeMJp+h/c1owmno/C8zj8H4JDHw4qnCwKvssG/JkE/PM1ZnuS6hM3XKUigPUSrm+xACU0gg7h8VfkSEvP/RdNKN1ZQ+li/pXSz39PbX93u12+AqTzxoHwpITDH5ER7gruMi2akR4aRXLcD1jD8RLdMykhAS08np1akUrc18+trmoVUHw86aD4LLdW9KewzPuWLRlVbIcrwZxwZ17Nz0UaAdJQ5bVQAxRC5hYWoFQY5WNdA/z0CelSAb8PoSIcZYGntIxvaaKVzO8X+IJgMipyIeIQ6VH4Zz1SJW1gItIhHDlITIS0mbOhWF2RU2EzWDWmNoJNdDS/AIRGoyOwD+3Cw/WDQ+ssDpf/8VZaKZIanItq0CYQXjPaaBOJtCr141GII51IUseOnD/gNaeJHi7NE62MOCV5vmXMM4YbqaS1MH+m00mmZXTRI92smh4234xUJvm+mc03QRp5ZGT58J39epL0Wuwr29xjuVm8QpNPtjqkPanEdLYSIcoUv/PqcPgKTCUV2NZ+stmP9I38Skc7fefo1/Ix2tjy6RvO4WvQ0foP266yZSjlpJCrGCDTJz/FnyLcpigOy1oi8GWs4v0p/GrZKG/AYozq7xv4gwRuO2251uWajcoVQqzwOmXpW5glwp8J48rzxA73d1L1NRko7htfc8el7lUzO9Xa1pF6pTZU5a7TNQvSRI05zRihB2STunLmGI8jgu57ACZHbzpU0dkKkIT77Ptdvgv4nOrrEZf/wMdLs4ezOTiN4iVtZ99nPfxcGJjJpYE9XB7Yw9VcHv7p4eH6wBzeG5jD0sAcbg3MYXlgDqs5OnOMCl5zUQsf9/C0nodL4XwPD3fyXGy4Hf6oHIjFfB8W/wFv+w3g8hQAAA==");
  }
  
  /**
   * If the components exist and the id is registered, this first installs the binding's model
   * listener. It then always processes the binding to copy the current value. For example,
   * "departmentCombo.selectedItem" adds a listener on "department" and then selects
   * model.getDepartment() in the combo.
   */
  public void applyDataBinding(String bindingId)
  {
    if (allComponentsCreated && $bindings.containsKey(bindingId)) {
      getDataBinding(bindingId).applyDataBinding();
    }
    processDataBinding(bindingId);
  }
  
  /**
   * Same behaviour as the inherited method, but public, so code outside the component hierarchy
   * can fire property changes on this panel.
   */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue)
  {
    super.firePropertyChange(propertyName, oldValue, newValue);
  }
  
  public Map<String, Object> get$objectMap()
  {
    return $objectMap;
  }
  
  /**
   * Returns null when no binding has that id.
   */
  public JAXXBinding getDataBinding(String id)
  {
    return (JAXXBinding)$bindings.get(id);
  }
  
  public JAXXBinding[] getDataBindings()
  {
    // The array follows the sorted id order of $bindings.
    return (JAXXBinding[])$bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }
  
  public Object getObjectById(String id)
  {
    return $objectMap.get(id);
  }
  
  /**
   * A forward update (reverse false) is skipped if the same id is already in progress. This stops
   * loops in which setting a widget leads back to the same binding. A reverse update bypasses the
   * check. The finally block takes the id off the active list even if the binding throws, so later
   * updates are not blocked for good. Before $completeSetup, or for an unknown id, nothing runs.
   */
  public void processDataBinding(String id, boolean reverse)
  {
    if (!reverse && $activeBindings.contains(id)) {
      return;
    }
    $activeBindings.add(id);
    try
    {
      if ((allComponentsCreated) && ($bindings.containsKey(id)))
      {
        JAXXBinding binding = getDataBinding(id);
        binding.processDataBinding();
      }
    }
    finally
    {
      $activeBindings.remove(id);
    }
  }
  
  public void processDataBinding(String id)
  {
    processDataBinding(id, false);
  }
  
  /**
   * The binding is stored but not applied. $completeSetup, or a later applyDataBinding call,
   * installs its listener.
   */
  public void registerDataBinding(JAXXBinding binding)
  {
    $bindings.put(binding.getId(), binding);
  }
  
  /**
   * Only detaches the binding's model listener. The binding stays in $bindings, so
   * applyDataBinding can attach it again.
   */
  public void removeDataBinding(String id)
  {
    if ((allComponentsCreated) && ($bindings.containsKey(id))) {
      getDataBinding(id).removeDataBinding();
    }
  }
  
  /**
   * A null name looks up the unnamed value of that type.
   */
  public <T>T getContextValue(Class<T> type)
  {
    return (T)delegateContext.getContextValue(type, null);
  }
  
  public <T>T getContextValue(Class<T> type, String name)
  {
    return (T)delegateContext.getContextValue(type, name);
  }
  
  public JAXXContext getDelegateContext()
  {
    return delegateContext;
  }
  
  /**
   * Walks up from this panel to the nearest enclosing container of the given class.
   */
  public <O extends Container>O getParentContainer(Class<O> klass)
  {
    return (O)SwingUtil.getParentContainer(this, klass);
  }
  
  public <O extends Container>O getParentContainer(Object someComponent, Class<O> klass)
  {
    return (O)SwingUtil.getParentContainer(someComponent, klass);
  }
  
  public <T>void removeContextValue(Class<T> type)
  {
    delegateContext.removeContextValue(type, null);
  }
  
  public <T>void removeContextValue(Class<T> type, String name)
  {
    delegateContext.removeContextValue(type, name);
  }
  
  public <T>void setContextValue(T value)
  {
    delegateContext.setContextValue(value, null);
  }
  
  public <T>void setContextValue(T value, String name)
  {
    delegateContext.setContextValue(value, name);
  }
  
  /**
   * On each key release, passes the event and the model property name "firstName" to the handler.
   * The firstnameEditor binding listens on that same property.
   */
  public void doKeyReleased__on__firstnameEditor(KeyEvent event)
  {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.handler.setText(event, "firstName");
  }
  
  /**
   * The last-name field uses the property "name", not "lastName". This matches the lastnameEditor
   * binding and model.getName().
   */
  public void doKeyReleased__on__lastnameEditor(KeyEvent event)
  {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.handler.setText(event, "name");
  }
  
  public ApplyFilterUI getApplyFilterUI()
  {
    return applyFilterUI;
  }
  
  public ReefDbHelpBroker getBroker()
  {
    return broker;
  }
  
  public JButton getClearButton()
  {
    return clearButton;
  }
  
  public ExtendedComboBox<DepartmentDTO> getDepartmentCombo()
  {
    return departmentCombo;
  }
  
  public JLabel getDepartmentLabel()
  {
    return departmentLabel;
  }
  
  public JTextField getFirstnameEditor()
  {
    return firstnameEditor;
  }
  
  public JLabel getFirstnameLabel()
  {
    return firstnameLabel;
  }
  
  public UserMenuUIHandler getHandler()
  {
    return handler;
  }
  
  public JTextField getLastnameEditor()
  {
    return lastnameEditor;
  }
  
  public JLabel getLastnameLabel()
  {
    return lastnameLabel;
  }
  
  public ExtendedComboBox<BooleanDTO> getLocalCombo()
  {
    return localCombo;
  }
  
  public JLabel getLocalLabel()
  {
    return localLabel;
  }
  
  public JPanel getLocalPanel()
  {
    return localPanel;
  }
  
  public JPanel getMenuPanel()
  {
    return menuPanel;
  }
  
  public UserMenuUIModel getModel()
  {
    return model;
  }
  
  public ExtendedComboBox<PrivilegeDTO> getPrivilegeCombo()
  {
    return privilegeCombo;
  }
  
  public JLabel getPrivilegeLabel()
  {
    return privilegeLabel;
  }
  
  public JButton getSearchButton()
  {
    return searchButton;
  }
  
  public JPanel getSelectionButtonsPanel()
  {
    return selectionButtonsPanel;
  }
  
  public Table getSelectionPanel()
  {
    return selectionPanel;
  }
  
  public ExtendedComboBox<StatusDTO> getStatusCombo()
  {
    return statusCombo;
  }
  
  public JLabel getStatusLabel()
  {
    return statusLabel;
  }
  
  /**
   * Installs help on the broker that is passed in, not on this panel's own broker.
   */
  public void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId)
  {
    broker.installUI(comp, helpId);
  }
  
  /**
   * Uses the broker made in createBroker during $initialize, so calling this before construction
   * finishes would find no broker.
   */
  public void showHelp(String helpId)
  {
    getBroker().showHelp(this, helpId);
  }
  
  protected JPanel getLastnamePanel()
  {
    return lastnamePanel;
  }
  
  protected JPanel getFirstnamePanel()
  {
    return firstnamePanel;
  }
  
  protected JPanel getDepartmentPanel()
  {
    return departmentPanel;
  }
  
  protected JPanel getStatusPanel()
  {
    return statusPanel;
  }
  
  protected JPanel getPrivilegePanel()
  {
    return privilegePanel;
  }
  
  /**
   * "First" is the BorderLayout page-start position, so the label sits above the combo, which
   * fills the center.
   */
  protected void addChildrenToLocalPanel()
  {
    if (!allComponentsCreated) {
      return;
    }
    this.localPanel.add(this.localLabel, "First");
    this.localPanel.add(this.localCombo, "Center");
  }
  
  /**
   * The menu panel lays out on the page axis, stacking the filter component, the selection area
   * and the buttons from top to bottom.
   */
  protected void addChildrenToMenuPanel()
  {
    if (!allComponentsCreated) {
      return;
    }
    this.menuPanel.add(this.applyFilterUI);
    this.menuPanel.add(this.selectionPanel);
    this.menuPanel.add(this.selectionButtonsPanel);
  }
  
  protected void addChildrenToSelectionButtonsPanel()
  {
    if (!allComponentsCreated) {
      return;
    }
    this.selectionButtonsPanel.add(this.clearButton);
    this.selectionButtonsPanel.add(this.searchButton);
  }
  
  /**
   * Every row uses column 0 and a 1x1 cell with zero weights, anchor 10 (center), fill 1 (both)
   * and 3-pixel insets. The rows run from 0 to 5: local, last name, first name, department,
   * status, privilege. Reordering the rows means changing the gridy values.
   */
  protected void addChildrenToSelectionPanel()
  {
    if (!allComponentsCreated) {
      return;
    }
    this.selectionPanel.add(this.localPanel, new GridBagConstraints(0, 0, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(this.lastnamePanel, new GridBagConstraints(0, 1, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(this.firstnamePanel, new GridBagConstraints(0, 2, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(this.departmentPanel, new GridBagConstraints(0, 3, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(this.statusPanel, new GridBagConstraints(0, 4, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
    this.selectionPanel.add(this.privilegePanel, new GridBagConstraints(0, 5, 1, 1, 0.0D, 0.0D, 10, 1, new Insets(3, 3, 3, 3), 0, 0));
  }
  
  /**
   * The filter component gets this panel as its parent, and it is recorded under "applyFilterUI"
   * for id lookup.
   */
  protected void createApplyFilterUI()
  {
    this.applyFilterUI = new ApplyFilterUI(this);
    
    this.$objectMap.put("applyFilterUI", this.applyFilterUI);
    
    this.applyFilterUI.setName("applyFilterUI");
  }
  
  /**
   * The broker is created with the help key "reefdb.home.help" and is later used by showHelp.
   */
  protected void createBroker()
  {
    this.broker = new ReefDbHelpBroker("reefdb.home.help");
    
    this.$objectMap.put("broker", this.broker);
  }
  
  /**
   * Label and tooltip come from i18n keys. The ClearAction class is stored under the
   * "applicationAction" client property for code that reads that property from the button.
   */
  protected void createClearButton()
  {
    this.clearButton = new JButton();
    
    this.$objectMap.put("clearButton", this.clearButton);
    
    this.clearButton.setName("clearButton");
    this.clearButton.setText(I18n.t("reefdb.action.search.clear.label", new Object[0]));
    this.clearButton.setToolTipText(I18n.t("reefdb.action.search.clear.tip", new Object[0]));
    this.clearButton.putClientProperty("applicationAction", ClearAction.class);
  }
  
  /**
   * The combo gets this panel as its context, can be filtered, and has a reset control. Its
   * property "department" is the same model property the departmentCombo binding listens on.
   */
  protected void createDepartmentCombo()
  {
    this.departmentCombo = new ExtendedComboBox(this);
    
    this.$objectMap.put("departmentCombo", this.departmentCombo);
    
    this.departmentCombo.setName("departmentCombo");
    this.departmentCombo.setFilterable(true);
    this.departmentCombo.setShowDecorator(false);
    this.departmentCombo.setProperty("department");
    this.departmentCombo.setShowReset(true);
  }
  
  protected void createDepartmentLabel()
  {
    this.departmentLabel = new JLabel();
    
    this.$objectMap.put("departmentLabel", this.departmentLabel);
    
    this.departmentLabel.setName("departmentLabel");
    this.departmentLabel.setText(I18n.t("reefdb.property.department", new Object[0]));
  }
  
  /**
   * Fifteen columns sets the preferred width. The key listener is found from the method name
   * string, so renaming doKeyReleased__on__firstnameEditor means changing this string too.
   */
  protected void createFirstnameEditor()
  {
    this.firstnameEditor = new JTextField();
    
    this.$objectMap.put("firstnameEditor", this.firstnameEditor);
    
    this.firstnameEditor.setName("firstnameEditor");
    this.firstnameEditor.setColumns(15);
    this.firstnameEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__firstnameEditor"));
  }
  
  protected void createFirstnameLabel()
  {
    this.firstnameLabel = new JLabel();
    
    this.$objectMap.put("firstnameLabel", this.firstnameLabel);
    
    this.firstnameLabel.setName("firstnameLabel");
    this.firstnameLabel.setText(I18n.t("reefdb.property.user.firstname", new Object[0]));
  }
  
  /**
   * Called from the handler field's initializer, before any constructor body and before
   * $initialize.
   */
  protected UserMenuUIHandler createHandler()
  {
    return new UserMenuUIHandler();
  }
  
  /**
   * Same setup as the first-name field, with key releases sent to
   * doKeyReleased__on__lastnameEditor by name.
   */
  protected void createLastnameEditor()
  {
    this.lastnameEditor = new JTextField();
    
    this.$objectMap.put("lastnameEditor", this.lastnameEditor);
    
    this.lastnameEditor.setName("lastnameEditor");
    this.lastnameEditor.setColumns(15);
    this.lastnameEditor.addKeyListener((KeyListener)JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__lastnameEditor"));
  }
  
  protected void createLastnameLabel()
  {
    this.lastnameLabel = new JLabel();
    
    this.$objectMap.put("lastnameLabel", this.lastnameLabel);
    
    this.lastnameLabel.setName("lastnameLabel");
    this.lastnameLabel.setText(I18n.t("reefdb.property.user.lastname", new Object[0]));
  }
  
  /**
   * The property "isLocal" matches the property the localCombo binding listens on and
   * model.getIsLocal().
   */
  protected void createLocalCombo()
  {
    this.localCombo = new ExtendedComboBox(this);
    
    this.$objectMap.put("localCombo", this.localCombo);
    
    this.localCombo.setName("localCombo");
    this.localCombo.setFilterable(true);
    this.localCombo.setShowDecorator(false);
    this.localCombo.setProperty("isLocal");
    this.localCombo.setShowReset(true);
  }
  
  protected void createLocalLabel()
  {
    this.localLabel = new JLabel();
    
    this.$objectMap.put("localLabel", this.localLabel);
    
    this.localLabel.setName("localLabel");
    this.localLabel.setText(I18n.t("reefdb.filter.filterElement.local", new Object[0]));
  }
  
  protected void createLocalPanel()
  {
    this.localPanel = new JPanel();
    
    this.$objectMap.put("localPanel", this.localPanel);
    
    this.localPanel.setName("localPanel");
    this.localPanel.setLayout(new BorderLayout());
  }
  
  /**
   * Axis value 3 is BoxLayout's page axis, a vertical stack in the usual orientation.
   */
  protected void createMenuPanel()
  {
    this.menuPanel = new JPanel();
    
    this.$objectMap.put("menuPanel", this.menuPanel);
    
    this.menuPanel.setName("menuPanel");
    this.menuPanel.setLayout(new BoxLayout(this.menuPanel, 3));
  }
  
  /**
   * Returns null if the context has no UserMenuUIModel. It must run before the bindings are
   * applied and before the combos get their bean in $completeSetup, which is why $initialize calls
   * it first.
   */
  protected void createModel()
  {
    this.model = ((UserMenuUIModel)getContextValue(UserMenuUIModel.class));
    
    this.$objectMap.put("model", this.model);
  }
  
  protected void createPrivilegeCombo()
  {
    this.privilegeCombo = new ExtendedComboBox(this);
    
    this.$objectMap.put("privilegeCombo", this.privilegeCombo);
    
    this.privilegeCombo.setName("privilegeCombo");
    this.privilegeCombo.setFilterable(true);
    this.privilegeCombo.setShowDecorator(false);
    this.privilegeCombo.setProperty("privilege");
    this.privilegeCombo.setShowReset(true);
  }
  
  protected void createPrivilegeLabel()
  {
    this.privilegeLabel = new JLabel();
    
    this.$objectMap.put("privilegeLabel", this.privilegeLabel);
    
    this.privilegeLabel.setName("privilegeLabel");
    this.privilegeLabel.setText(I18n.t("reefdb.property.user.privilege", new Object[0]));
  }
  
  /**
   * Mirrors the clear button, with SearchAction stored under "applicationAction".
   */
  protected void createSearchButton()
  {
    this.searchButton = new JButton();
    
    this.$objectMap.put("searchButton", this.searchButton);
    
    this.searchButton.setName("searchButton");
    this.searchButton.setText(I18n.t("reefdb.action.search.label", new Object[0]));
    this.searchButton.setToolTipText(I18n.t("reefdb.action.search.tip", new Object[0]));
    this.searchButton.putClientProperty("applicationAction", SearchAction.class);
  }
  
  /**
   * GridLayout(1, 0) gives one row with as many equal-width columns as there are children, so
   * clear and search sit side by side.
   */
  protected void createSelectionButtonsPanel()
  {
    this.selectionButtonsPanel = new JPanel();
    
    this.$objectMap.put("selectionButtonsPanel", this.selectionButtonsPanel);
    
    this.selectionButtonsPanel.setName("selectionButtonsPanel");
    this.selectionButtonsPanel.setLayout(new GridLayout(1, 0));
  }
  
  /**
   * Grid container for the six filter rows. Rows are placed with the GridBagConstraints in
   * addChildrenToSelectionPanel.
   */
  protected void createSelectionPanel()
  {
    this.selectionPanel = new Table();
    
    this.$objectMap.put("selectionPanel", this.selectionPanel);
    
    this.selectionPanel.setName("selectionPanel");
  }
  
  /**
   * Filterable combo with a reset control, tied to the model property "status" like its binding.
   */
  protected void createStatusCombo()
  {
    this.statusCombo = new ExtendedComboBox(this);
    
    this.$objectMap.put("statusCombo", this.statusCombo);
    
    this.statusCombo.setName("statusCombo");
    this.statusCombo.setFilterable(true);
    this.statusCombo.setShowDecorator(false);
    this.statusCombo.setProperty("status");
    this.statusCombo.setShowReset(true);
  }
  
  protected void createStatusLabel()
  {
    this.statusLabel = new JLabel();
    
    this.$objectMap.put("statusLabel", this.statusLabel);
    
    this.statusLabel.setName("statusLabel");
    this.statusLabel.setText(I18n.t("reefdb.property.status", new Object[0]));
  }
  
  /**
   * The flag is set first so that the addChildren methods below no longer return early. Children
   * are attached from the outside in. After that, every registered binding is applied, and only
   * then are the combos given their bean type, model bean, labels and icons.
   */
  private void $completeSetup()
  {
    this.allComponentsCreated = true;
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    add(this.menuPanel);
    addChildrenToMenuPanel();
    addChildrenToSelectionPanel();
    addChildrenToLocalPanel();
    this.lastnamePanel.add(this.lastnameLabel, "First");
    // A null constraint in a BorderLayout places the component in the center, the same as the
    // explicit "Center" used for the combos.
    this.lastnamePanel.add(this.lastnameEditor, null);
    this.firstnamePanel.add(this.firstnameLabel, "First");
    this.firstnamePanel.add(this.firstnameEditor, null);
    this.departmentPanel.add(this.departmentLabel, "First");
    this.departmentPanel.add(this.departmentCombo, "Center");
    this.statusPanel.add(this.statusLabel, "First");
    this.statusPanel.add(this.statusCombo, "Center");
    this.privilegePanel.add(this.privilegeLabel, "First");
    this.privilegePanel.add(this.privilegeCombo, "Center");
    addChildrenToSelectionButtonsPanel();
    // Applies the bindings in sorted id order. Each one adds a listener on its model property and
    // copies the current model value into its widget. If the model is null, each binding does
    // nothing.
    JAXXUtil.applyDataBinding(this, $bindings.keySet());
    
    // Tells each combo which class its items have, matching the generic types of the fields.
    this.localCombo.setBeanType(BooleanDTO.class);
    this.departmentCombo.setBeanType(DepartmentDTO.class);
    this.statusCombo.setBeanType(StatusDTO.class);
    this.privilegeCombo.setBeanType(PrivilegeDTO.class);
    this.clearButton.setAlignmentX(0.5F);
    this.searchButton.setAlignmentX(0.5F);
    
    // Titles the selection area through i18n. The same border covers all six filter rows.
    this.selectionPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.config.menu.title", new Object[0])));
    this.localLabel.setLabelFor(this.localCombo);
    // The local combo edits the model under its "isLocal" property. The department, status and
    // privilege combos are given the same model below.
    this.localCombo.setBean(this.model);
    this.lastnameLabel.setLabelFor(this.lastnameEditor);
    
    this.firstnameLabel.setLabelFor(this.firstnameEditor);
    
    this.departmentLabel.setLabelFor(this.departmentCombo);
    this.departmentCombo.setBean(this.model);
    this.statusLabel.setLabelFor(this.statusCombo);
    this.statusCombo.setBean(this.model);
    this.privilegeLabel.setLabelFor(this.privilegeCombo);
    this.privilegeCombo.setBean(this.model);
    // Icons are looked up by action name, "reset" for clear and "find" for search.
    this.clearButton.setIcon(SwingUtil.createActionIcon("reset"));
    this.searchButton.setIcon(SwingUtil.createActionIcon("find"));
  }
  
  /**
   * Returns at once if setup has already completed, so a second call does not create the
   * components again.
   */
  private void $initialize()
  {
    if (this.allComponentsCreated) {
      return;
    }
    if (log.isDebugEnabled()) {
      log.debug(this);
    }
    // The handler's beforeInit hook runs before the model or any component exists.
    this.handler.beforeInit(this);
    
    this.$objectMap.put("$JPanel0", this.root);
    // Creation order matters. The model comes first so the bindings and the combos can use it, and
    // each container is created before the children that $completeSetup adds to it.
    createModel();
    createBroker();
    createMenuPanel();
    createApplyFilterUI();
    createSelectionPanel();
    createLocalPanel();
    
    createLocalLabel();
    createLocalCombo();
    // The five row panels are created inline instead of through create methods. They are named
    // "$JPanel1" to "$JPanel5" and use BorderLayout so that each label sits above its editor.
    this.$objectMap.put("$JPanel1", this.lastnamePanel = new JPanel());
    this.lastnamePanel.setName("$JPanel1");
    this.lastnamePanel.setLayout(new BorderLayout());
    createLastnameLabel();
    createLastnameEditor();
    this.$objectMap.put("$JPanel2", this.firstnamePanel = new JPanel());
    this.firstnamePanel.setName("$JPanel2");
    this.firstnamePanel.setLayout(new BorderLayout());
    createFirstnameLabel();
    createFirstnameEditor();
    this.$objectMap.put("$JPanel3", this.departmentPanel = new JPanel());
    this.departmentPanel.setName("$JPanel3");
    this.departmentPanel.setLayout(new BorderLayout());
    createDepartmentLabel();
    createDepartmentCombo();
    this.$objectMap.put("$JPanel4", this.statusPanel = new JPanel());
    this.statusPanel.setName("$JPanel4");
    this.statusPanel.setLayout(new BorderLayout());
    createStatusLabel();
    createStatusCombo();
    this.$objectMap.put("$JPanel5", this.privilegePanel = new JPanel());
    this.privilegePanel.setName("$JPanel5");
    this.privilegePanel.setLayout(new BorderLayout());
    createPrivilegeLabel();
    createPrivilegeCombo();
    createSelectionButtonsPanel();
    createClearButton();
    createSearchButton();
    setName("$JPanel0");
    
    // Bindings must be registered before $completeSetup, which applies whatever is in $bindings at
    // that moment. afterInit runs last, on a fully wired panel.
    $registerDefaultBindings();
    $completeSetup();
    this.handler.afterInit(this);
  }
  
  /**
   * Registers one binding per widget: local, last name, first name, department, status and
   * privilege. Each listens on one model property and copies its value into the widget. Each
   * checks for a null model first, so a panel without a model still builds.
   */
  private void $registerDefaultBindings()
  {
    // Listens on "isLocal" and selects model.getIsLocal() in localCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "localCombo.selectedItem", true)
    {
      public void applyDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.addPropertyChangeListener("isLocal", this);
        }
      }
      
      public void processDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.localCombo.setSelectedItem(UserMenuUI.this.model.getIsLocal());
        }
      }
      
      public void removeDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.removePropertyChangeListener("isLocal", this);
        }
      }
    });
    // Listens on "name", the same property the last-name key handler passes to the handler. It
    // writes model.getName() into lastnameEditor through SwingUtil.setText.
    registerDataBinding(new DefaultJAXXBinding(this, "lastnameEditor.text", true)
    {
      public void applyDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.addPropertyChangeListener("name", this);
        }
      }
      
      public void processDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          SwingUtil.setText(UserMenuUI.this.lastnameEditor, UserMenuUI.this.model.getName());
        }
      }
      
      public void removeDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.removePropertyChangeListener("name", this);
        }
      }
    });
    // Listens on "firstName" and writes model.getFirstName() into firstnameEditor.
    registerDataBinding(new DefaultJAXXBinding(this, "firstnameEditor.text", true)
    {
      public void applyDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.addPropertyChangeListener("firstName", this);
        }
      }
      
      public void processDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          SwingUtil.setText(UserMenuUI.this.firstnameEditor, UserMenuUI.this.model.getFirstName());
        }
      }
      
      public void removeDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.removePropertyChangeListener("firstName", this);
        }
      }
    });
    // Listens on "department" and selects model.getDepartment() in departmentCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "departmentCombo.selectedItem", true)
    {
      public void applyDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.addPropertyChangeListener("department", this);
        }
      }
      
      public void processDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.departmentCombo.setSelectedItem(UserMenuUI.this.model.getDepartment());
        }
      }
      
      public void removeDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.removePropertyChangeListener("department", this);
        }
      }
    });
    // Listens on "status" and selects model.getStatus() in statusCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "statusCombo.selectedItem", true)
    {
      public void applyDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.addPropertyChangeListener("status", this);
        }
      }
      
      public void processDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.statusCombo.setSelectedItem(UserMenuUI.this.model.getStatus());
        }
      }
      
      public void removeDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.removePropertyChangeListener("status", this);
        }
      }
    });
    // Listens on "privilege" and selects model.getPrivilege() in privilegeCombo.
    registerDataBinding(new DefaultJAXXBinding(this, "privilegeCombo.selectedItem", true)
    {
      public void applyDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.addPropertyChangeListener("privilege", this);
        }
      }
      
      public void processDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.privilegeCombo.setSelectedItem(UserMenuUI.this.model.getPrivilege());
        }
      }
      
      // Detaches only this binding's listener. The binding stays registered in $bindings.
      public void removeDataBinding()
      {
        if (UserMenuUI.this.model != null) {
          UserMenuUI.this.model.removePropertyChangeListener("privilege", this);
        }
      }
    });
  }
}
