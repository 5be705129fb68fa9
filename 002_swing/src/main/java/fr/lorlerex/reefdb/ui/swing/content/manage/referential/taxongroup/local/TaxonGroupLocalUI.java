/*
 * Builds a Swing panel for local taxon groups, with a menu panel on the leading side, a scrollable
 * table in the center and a row of New, Delete and Replace buttons below the table. Every
 * constructor ends in $initialize, which calls handler.beforeInit, takes the model from the
 * context, creates each child component and records it in $objectMap under its id, and registers
 * two bindings. $completeSetup then lays the panel out and applies those bindings, and
 * handler.afterInit runs last. Both bindings follow the model's "selectedRows" property: Delete is
 * enabled when any row is selected, and Replace only when exactly one is. New calls the model
 * directly, while Delete and Replace only carry an action class as a client property.
 */
package fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.table.SwingTable;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.menu.TaxonGroupMenuUI;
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

import static org.nuiton.i18n.I18n.t;

@SuppressWarnings("all")
public class TaxonGroupLocalUI extends JPanel 
  implements ReefDbUI<TaxonGroupLocalUIModel, TaxonGroupLocalUIHandler>, JAXXObject {

  /** Logger. */
  private static final Log log = LogFactory.getLog(TaxonGroupLocalUI.class);

  private static final long serialVersionUID = 1L;
  
  /**
   * Ids of the two bindings, in the form component.property, used as keys in $bindings and passed
   * to the binding methods below.
   */
  public static final String BINDING_GERER_GROUPE_TAXONS_LOCAL_TABLE_REMPLACER_BOUTON_ENABLED = "gererGroupeTaxonsLocalTableRemplacerBouton.enabled";  public static final String BINDING_GERER_GROUPE_TAXONS_LOCAL_TABLE_SUPPRIMER_BOUTON_ENABLED = "gererGroupeTaxonsLocalTableSupprimerBouton.enabled";


  /** Compressed JAXX object descriptor of this component. */
  private static final String $jaxxObjectDescriptor =
"H4sIAAAAAAAAALVVQW8bRRR+dmKncVKgpEmDKCVpA0oArVtxQYRCm4bQRE5b2SmKsAqMdyfOtLMz09nZZkNUxE/gJ8CdCxI3TogDZw5cEH+hQhy4It6s7d1sYjsOFpa82p333vfe983Ot989g0KgYf4hiSJHh8IwnzobN7e37zYeUtes0sDVTBmpofXL5SFfhwkvWQ8MXKlXbHm5XV6+JX0lBRWHqpcrUArMPqfBLqXGwCvZCjcIyrUkvBypUHdQk6G6oX7z15/5r72vvs0DRAqnm0AqcydVpUxGK5BnnoEXsdMTUuZENHEMzUQT5z1r125xEgR3iE8fw5cwVoGiIhrBDFwenHKMEddHysCZhY17RFB+1cD2jnbYjqY+1Y6mdMdrOCFzgj3s77hSGIRzfCJIk2J4h9rGjHDHkEiKppahcrh0cWHLLnxkFyr2+f66UnG/ooGCLz3KDTz4v1ptWvy0X7Gh5SOqDbzZp2EVn1cbt7FuJc5Oy6dNFn+TivD+uoGPhx7fR6RD07eAbdfxpHlnZ67hC2H3Pmo3aK1mc88ubNRcLTm3MdzKC5mCNGTTp5Oq80fobZEGpwacQ+weh8TTrEnfTgkam+XU7H1cYMFmE8zJRmiMFEEy5IVsz8UmyqHjnjTmH6St78jwCSXhigwRwcBUhsRKjGtRLiVgb/QBq4VKaTwLugVnKy4PXl2lvuLE7Vat4eXMkUazcFKzSE9zrg4FHeKygdn6cX+pYqjlLLNHnMUCxtF/ZqZ++/GPH9Y6djKJvae7ph5yQzzmSkuFLz2zrZ9veUloGC9vErVch/GAcrTS2Covdhms1g7jcNjvnC13bLlzmwS7CFEY+/2nn2c+/3UE8mtQ4pJ4a8Tmr8O42dWoguRepD64EU80uXcGry/gf8RACfOYFOv2iMAI8dDqRg2N0L7OtU+RK31fCkfQPQMTRkq+xdRWj4wIpbvYRbpk/sb4L39P1b6/0ZEvh3Re6pmeSlj4BIpMcCZo7Mdtq+3qvxMqoKEnU0vtZrJwirdetc3nrfh69ZiKBTSDz4hSnLnEankzVhS/eQd3FRVVGr+0qa+0wo5rp3l6ZAPGdCs72YTprMRJOLsRvbLGqLBscE9fO4hd3mlS0xKXelW5FywuOQH7gi4uzV2/PnftaRRahu/E+2Lv3oVTncj/KtSlg1WcyQyoUdGLkxOJzmfJd6JZhXokpQItHMz3UogFH/rK7C8unVqfI353kj45JMfJPuYaeO49jxgy12DCQ6t9/1jnnL2WTkS0yw/s5dPuCDNDI7w6AKsS4awp8PtqtvsgzQ80y6M+CAtDI7w+AJtR5ra+PkPxiIbm0Q/B8vgXLcz8CbgLAAA=";

  /**
   * Decodes the compressed descriptor string through JAXXUtil on each call; the string is passed
   * through as it stands and not read here.
   */
  public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
    return JAXXUtil.decodeCompressedJAXXObjectDescriptor($jaxxObjectDescriptor);
  }

  /** {@inheritDoc} */
  public void applyDataBinding(String id) {
    // Attaches the binding's listeners only once all components exist and the id is registered.
    // processDataBinding then sets the current value, and it checks the same two conditions
    // itself.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).applyDataBinding();
    }
    processDataBinding(id);
  }

  /** {@inheritDoc} */
  public void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
    super.firePropertyChange(propertyName,oldValue,newValue);
  }

  /** Le contexte du composant de l'interface. */
  protected final JAXXContext delegateContext = new DefaultJAXXContext();

  /** Store for all components with an {@code id} attribute. */
  protected Map<String, Object> $objectMap = new HashMap<String, Object>();

  /** {@inheritDoc} */
  public Map<String, Object> get$objectMap() {
    return $objectMap;
  }

  /* Map des databinding du composant */
  protected final Map<String, JAXXBinding> $bindings = new TreeMap<String, JAXXBinding>();
  /**
   * Ids of bindings being processed right now, used by processDataBinding to stop a binding from
   * re-entering itself.
   */
  protected List<Object> $activeBindings = new ArrayList<Object>();
  protected Map<String, Object> $bindingSources = new HashMap<String, Object>();
  protected Map<?, ?> $previousValues = new HashMap<Object, Object>();

  /** {@inheritDoc} */
  public JAXXBinding getDataBinding(String id) {
    return $bindings.get(id);
  }

  /** {@inheritDoc} */
  public JAXXBinding[] getDataBindings() {
    return $bindings.values().toArray(new JAXXBinding[$bindings.size()]);
  }

  /** {@inheritDoc} */
  public Object getObjectById(String id) {
    return $objectMap.get(id);
  }

  /** {@inheritDoc} */
  public void processDataBinding(String id, boolean ignoreActiveBindings) {
    // Re-entry guard: if this id is already in progress and the caller did not ask to ignore that,
    // return at once, so a binding whose update fires its own change cannot recurse. The finally
    // block removes the id even when the binding throws.
    if (!ignoreActiveBindings && $activeBindings.contains(id)) return;
    $activeBindings.add(id);
    try {
      if (allComponentsCreated && $bindings.containsKey(id)) {
          getDataBinding(id).processDataBinding();
      }
    } finally {
      $activeBindings.remove(id);
    }
  }

  /** {@inheritDoc} */
  public void processDataBinding(String id) {
    processDataBinding(id, false);
  }

  /** {@inheritDoc} */
  public void registerDataBinding(JAXXBinding binding) {
    $bindings.put(binding.getId(),binding);
  }

  /** {@inheritDoc} */
  public void removeDataBinding(String id) {
    // Only detaches the binding's listeners; the binding stays in $bindings, so a later
    // applyDataBinding with the same id attaches it again.
    if (allComponentsCreated && $bindings.containsKey(id)) {
      getDataBinding(id).removeDataBinding();
    }
  }

  /**
   * The one-argument forms pass a null name, so they read, remove or store the unnamed value for
   * that class in delegateContext.
   */
  public <T> T getContextValue(Class<T> clazz) {
    return (T) delegateContext.getContextValue(clazz, null);
  }

  public <T> T getContextValue(Class<T> clazz, String name) {
    return (T) delegateContext.getContextValue(clazz, name);
  }

  public JAXXContext getDelegateContext() {
    return delegateContext;
  }

  public <O extends Container> O getParentContainer(Class<O> clazz) {
    return (O) SwingUtil.getParentContainer(this, clazz);
  }

  public <O extends Container> O getParentContainer(Object source, Class<O> clazz) {
    return (O) SwingUtil.getParentContainer(source, clazz);
  }

  public <T> void removeContextValue(Class<T> clazz) {
    delegateContext.removeContextValue(clazz, null);
  }

  public <T> void removeContextValue(Class<T> clazz, String name) {
    delegateContext.removeContextValue(clazz, name);
  }

  public <T> void setContextValue(T o) {
    delegateContext.setContextValue(o, null);
  }

  public <T> void setContextValue(T o, String name) {
    delegateContext.setContextValue(o, name);
  }

  /** Handler for this JAXX component. */
  protected final TaxonGroupLocalUIHandler handler = createHandler();

  /**
   * Stays false until $completeSetup begins. While false, the binding methods and
   * addChildrenToButtonsPanel do nothing, and once true it stops $initialize from running a second
   * time.
   */
  private boolean allComponentsCreated = false;
  /**
   * Sets the parent UI before $initialize so it is already in place while the components are
   * built. JPanel's default layout is later replaced by the BorderLayout set in $initialize.
   */
  public TaxonGroupLocalUI(ApplicationUI parentUI) {
    ApplicationUIUtil.setParentUI(this, parentUI);$initialize();
  }
  public TaxonGroupLocalUI(LayoutManager arg0, boolean arg1) {
    // The layout passed in here does not last: $initialize always replaces it with a BorderLayout.
    super(arg0, arg1);
    $initialize();
  }

  public TaxonGroupLocalUI(JAXXContext $parentContext,LayoutManager arg0, boolean arg1) {
    super(arg0, arg1);
    // The parent context has to be linked before $initialize, because createModel reads
    // TaxonGroupLocalUIModel from the context.
    JAXXUtil.initContext(this,$parentContext);
    $initialize();
  }

  public TaxonGroupLocalUI(JAXXContext $parentContext) {
    JAXXUtil.initContext(this,$parentContext);
    $initialize();
  }

  public TaxonGroupLocalUI() {
    super();
    $initialize();
  }

  public TaxonGroupLocalUI(boolean arg0) {
    super(arg0);
    $initialize();
  }

  public TaxonGroupLocalUI(JAXXContext $parentContext,boolean arg0) {
    super(arg0);
    JAXXUtil.initContext(this,$parentContext);
    $initialize();
  }

  public TaxonGroupLocalUI(LayoutManager arg0) {
    super(arg0);
    $initialize();
  }

  public TaxonGroupLocalUI(JAXXContext $parentContext,LayoutManager arg0) {
    super(arg0);
    JAXXUtil.initContext(this,$parentContext);
    $initialize();
  }

  /**
   * Reached through the listener built by name in createGererGroupeTaxonsLocalTableNouveauBouton.
   * Renaming this method means changing the string there too. It uses the model taken from the
   * context.
   */
  public void doActionPerformed__on__gererGroupeTaxonsLocalTableNouveauBouton(ActionEvent event) {
    if (log.isDebugEnabled()) {
      log.debug(event);
    }
    this.model.addNewRow();
  }

  /** Model of the component. */
  protected TaxonGroupLocalUIModel model;

  protected ReefDbHelpBroker broker;

  protected JPanel buttonsPanel;

  protected JButton gererGroupeTaxonsLocalTableNouveauBouton;

  protected JButton gererGroupeTaxonsLocalTableRemplacerBouton;

  protected JButton gererGroupeTaxonsLocalTableSupprimerBouton;

  protected SwingTable taxonGroupLocalTable;

  protected TaxonGroupMenuUI taxonGroupLocalMenuUI;

  /**
   * Returns the value of the <code>broker</code> property.
   *
   * @return the broker
   */
  public ReefDbHelpBroker getBroker() {
    return broker;
  }

  /**
   * Returns the value of the <code>buttonsPanel</code> property.
   *
   * @return the buttonsPanel
   */
  public JPanel getButtonsPanel() {
    return buttonsPanel;
  }

  /**
   * Returns the value of the <code>gererGroupeTaxonsLocalTableNouveauBouton</code> property.
   *
   * @return the gererGroupeTaxonsLocalTableNouveauBouton
   */
  public JButton getGererGroupeTaxonsLocalTableNouveauBouton() {
    return gererGroupeTaxonsLocalTableNouveauBouton;
  }

  /**
   * Returns the value of the <code>gererGroupeTaxonsLocalTableRemplacerBouton</code> property.
   *
   * @return the gererGroupeTaxonsLocalTableRemplacerBouton
   */
  public JButton getGererGroupeTaxonsLocalTableRemplacerBouton() {
    return gererGroupeTaxonsLocalTableRemplacerBouton;
  }

  /**
   * Returns the value of the <code>gererGroupeTaxonsLocalTableSupprimerBouton</code> property.
   *
   * @return the gererGroupeTaxonsLocalTableSupprimerBouton
   */
  public JButton getGererGroupeTaxonsLocalTableSupprimerBouton() {
    return gererGroupeTaxonsLocalTableSupprimerBouton;
  }

  /**
   * Returns the value of the <code>handler</code> property.
   *
   * @return the handler
   */
  public TaxonGroupLocalUIHandler getHandler() {
    return handler;
  }

  /**
   * Returns the value of the <code>model</code> property.
   *
   * @return the model
   */
  public TaxonGroupLocalUIModel getModel() {
    return model;
  }

  /**
   * Returns the value of the <code>taxonGroupLocalMenuUI</code> property.
   *
   * @return the taxonGroupLocalMenuUI
   */
  public TaxonGroupMenuUI getTaxonGroupLocalMenuUI() {
    return taxonGroupLocalMenuUI;
  }

  /**
   * Returns the value of the <code>taxonGroupLocalTable</code> property.
   *
   * @return the taxonGroupLocalTable
   */
  public SwingTable getTaxonGroupLocalTable() {
    return taxonGroupLocalTable;
  }

  /** Composite / Components. */
  private TaxonGroupLocalUI $JPanel0 = this;

                private JPanel $JPanel1;

                protected JPanel get$JPanel1() { return $JPanel1; }
        
                private JScrollPane $JScrollPane0;

                protected JScrollPane get$JScrollPane0() { return $JScrollPane0; }
        

  /**
   * Adds the buttons in the order New, Delete, Replace, which the LINE_AXIS BoxLayout shows along
   * the text direction. $completeSetup calls it after setting allComponentsCreated, so the early
   * return does not apply there.
   */
  protected void addChildrenToButtonsPanel() {if (!allComponentsCreated) return;   buttonsPanel.add(gererGroupeTaxonsLocalTableNouveauBouton);   buttonsPanel.add(gererGroupeTaxonsLocalTableSupprimerBouton);   buttonsPanel.add(gererGroupeTaxonsLocalTableRemplacerBouton);
    }

protected void createBroker() {
    // The help broker is built with a fixed help key and kept in $objectMap under "broker".
    $objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
}

protected void createButtonsPanel() {
    $objectMap.put("buttonsPanel", buttonsPanel = new JPanel());
buttonsPanel.setName("buttonsPanel");

// LINE_AXIS places the buttons in one row along the text direction of the component.
buttonsPanel.setLayout(new BoxLayout(buttonsPanel, javax.swing.BoxLayout.LINE_AXIS));
}

protected void createGererGroupeTaxonsLocalTableNouveauBouton() {
    $objectMap.put("gererGroupeTaxonsLocalTableNouveauBouton", gererGroupeTaxonsLocalTableNouveauBouton = new JButton());
gererGroupeTaxonsLocalTableNouveauBouton.setName("gererGroupeTaxonsLocalTableNouveauBouton");

gererGroupeTaxonsLocalTableNouveauBouton.setText(t("reefdb.common.new"));

gererGroupeTaxonsLocalTableNouveauBouton.setToolTipText(t("reefdb.common.new"));
    // JAXXUtil builds an ActionListener that sends actionPerformed to the method named by the
    // string, so that name has to match the method exactly.
    gererGroupeTaxonsLocalTableNouveauBouton.addActionListener((ActionListener)
    JAXXUtil.getEventListener(
    ActionListener.class,
    "actionPerformed",this,
    "doActionPerformed__on__gererGroupeTaxonsLocalTableNouveauBouton"));
}

protected void createGererGroupeTaxonsLocalTableRemplacerBouton() {
    $objectMap.put("gererGroupeTaxonsLocalTableRemplacerBouton", gererGroupeTaxonsLocalTableRemplacerBouton = new JButton());
gererGroupeTaxonsLocalTableRemplacerBouton.setName("gererGroupeTaxonsLocalTableRemplacerBouton");

gererGroupeTaxonsLocalTableRemplacerBouton.setText(t("reefdb.common.replace"));

gererGroupeTaxonsLocalTableRemplacerBouton.setToolTipText(t("reefdb.common.replace"));

gererGroupeTaxonsLocalTableRemplacerBouton.putClientProperty("applicationAction", fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local.OpenReplaceTaxonGroupAction.class);
}

protected void createGererGroupeTaxonsLocalTableSupprimerBouton() {
    $objectMap.put("gererGroupeTaxonsLocalTableSupprimerBouton", gererGroupeTaxonsLocalTableSupprimerBouton = new JButton());
gererGroupeTaxonsLocalTableSupprimerBouton.setName("gererGroupeTaxonsLocalTableSupprimerBouton");

gererGroupeTaxonsLocalTableSupprimerBouton.setText(t("reefdb.common.delete"));

gererGroupeTaxonsLocalTableSupprimerBouton.setToolTipText(t("reefdb.common.delete"));

// Like Replace, Delete gets no listener here, only DeleteTaxonGroupAction.class under
// "applicationAction".
gererGroupeTaxonsLocalTableSupprimerBouton.putClientProperty("applicationAction", fr.lorlerex.reefdb.ui.swing.content.manage.referential.taxongroup.local.DeleteTaxonGroupAction.class);
}

/**
 * Called from the field initializer of handler, so it runs before any constructor body and before
 * $initialize. That is why handler is already set when beforeInit is called.
 */
protected TaxonGroupLocalUIHandler createHandler() {
    return new TaxonGroupLocalUIHandler();
}

protected void createModel() {
    // The model is looked up in the context rather than built here, so it is null when the context
    // has none. Both bindings check model for null before using it.
    $objectMap.put("model", model = getContextValue(TaxonGroupLocalUIModel.class));
}

protected void createTaxonGroupLocalMenuUI() {
    // The menu panel is built with this panel passed as its constructor argument.
    $objectMap.put("taxonGroupLocalMenuUI", taxonGroupLocalMenuUI = new TaxonGroupMenuUI(this));
taxonGroupLocalMenuUI.setName("taxonGroupLocalMenuUI");
}

protected void createTaxonGroupLocalTable() {
    $objectMap.put("taxonGroupLocalTable", taxonGroupLocalTable = new SwingTable());
taxonGroupLocalTable.setName("taxonGroupLocalTable");
}

private void $completeSetup() {
          // The flag is set first, so that addChildrenToButtonsPanel and the binding application
          // below really run instead of returning early.
          allComponentsCreated = true;
      if (log.isDebugEnabled()) {
      log.debug(this);
}

     // "Before", "Center" and "Last" are BorderLayout's BEFORE_LINE_BEGINS, CENTER and
     // AFTER_LAST_LINE, so the menu sits at the leading edge and the buttons sit under the table.
     this. add(taxonGroupLocalMenuUI, "Before") ;
    this.add($JPanel1, "Center");
       // The scroll pane is added with no constraint, which BorderLayout treats as the center.
       $JPanel1. add($JScrollPane0); ;
       $JPanel1. add(buttonsPanel, "Last"); ;
      // The table becomes the viewport view, so it scrolls within $JScrollPane0.
      $JScrollPane0.getViewport().add(taxonGroupLocalTable);

    addChildrenToButtonsPanel();

        // Hands every registered binding id, in TreeMap order, to JAXXUtil to apply. It has to
        // come after the flag is set, because the binding methods here do nothing while
        // allComponentsCreated is false.
        JAXXUtil.applyDataBinding(TaxonGroupLocalUI.this, $bindings.keySet());
    
// An alignment of 0.5f centers each button on the cross axis of the BoxLayout row.
gererGroupeTaxonsLocalTableNouveauBouton.setAlignmentX(0.5f);

gererGroupeTaxonsLocalTableSupprimerBouton.setAlignmentX(0.5f);

gererGroupeTaxonsLocalTableRemplacerBouton.setAlignmentX(0.5f);

// Icons are looked up by action name: "add" for New, "delete" for Delete and "replace" for
// Replace.
gererGroupeTaxonsLocalTableNouveauBouton.setIcon(SwingUtil.createActionIcon("add"));

gererGroupeTaxonsLocalTableSupprimerBouton.setIcon(SwingUtil.createActionIcon("delete"));

gererGroupeTaxonsLocalTableRemplacerBouton.setIcon(SwingUtil.createActionIcon("replace"));
  }

  private void $initialize() {
    // Returns if $initialize has already completed.
    if (allComponentsCreated) return; // avoid double initialisation
      if (log.isDebugEnabled()) {
      log.debug(this);
}

    // The handler sees the panel twice: in beforeInit before any child exists, and in afterInit
    // once layout and bindings are done.
    handler.beforeInit(this);
    // The model is set before the bindings are registered and applied, so their listeners attach
    // to it and not to null.
    $objectMap.put("$JPanel0",$JPanel0);createModel();
createBroker();
createTaxonGroupLocalMenuUI();
                // Inner panel with a BorderLayout that holds the scroll pane in the center and the
                // button row below it.
                $JPanel1 = new JPanel();$objectMap.put("$JPanel1", $JPanel1);
                $JPanel1.setName("$JPanel1");
                $JPanel1.setLayout(new java.awt.BorderLayout());
                        $JScrollPane0 = new JScrollPane();$objectMap.put("$JScrollPane0", $JScrollPane0);
                $JScrollPane0.setName("$JScrollPane0");
        createTaxonGroupLocalTable();
createButtonsPanel();
createGererGroupeTaxonsLocalTableNouveauBouton();
createGererGroupeTaxonsLocalTableSupprimerBouton();
createGererGroupeTaxonsLocalTableRemplacerBouton();
     this. setName("$JPanel0") ;
    // This BorderLayout holds the menu and the inner panel. It overrides any layout passed to a
    // constructor.
    this.setLayout(new java.awt.BorderLayout());
    // Bindings must be registered before $completeSetup, which applies every id found in
    // $bindings.
    $registerDefaultBindings();
    
    $completeSetup();
    handler.afterInit(this);
}
 private void $registerDefaultBindings() {
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_GERER_GROUPE_TAXONS_LOCAL_TABLE_SUPPRIMER_BOUTON_ENABLED,true){
      public void processDataBinding() {
        // Delete is enabled when the selection is not empty: 0 selected rows disables it, 3
        // enables it. When model or its selectedRows is null, the button keeps its current state.
        if (model!=null && model.getSelectedRows()!=null)
        gererGroupeTaxonsLocalTableSupprimerBouton.setEnabled(!model.getSelectedRows().isEmpty());
    }
      public void applyDataBinding() {
        // Registers this binding as a listener on "selectedRows", so the model's selection changes
        // reach it. It is skipped when no model was found in the context.
        if (model!=null) model.addPropertyChangeListener("selectedRows", this);
      }
      public void removeDataBinding() {
        if (model!=null) model.removePropertyChangeListener("selectedRows", this);
      }
    
    });
    registerDataBinding(new DefaultJAXXBinding(this,BINDING_GERER_GROUPE_TAXONS_LOCAL_TABLE_REMPLACER_BOUTON_ENABLED,true){
      public void processDataBinding() {
        // Replace is enabled only when exactly one row is selected: 1 row enables it, while 0 or 2
        // disable it. A null model or selection leaves the button unchanged.
        if (model!=null && model.getSelectedRows()!=null)
        gererGroupeTaxonsLocalTableRemplacerBouton.setEnabled(model.getSelectedRows().size()==1);
    }
      public void applyDataBinding() {
        if (model!=null) model.addPropertyChangeListener("selectedRows", this);
      }
      public void removeDataBinding() {
        // Mirrors applyDataBinding by removing the same "selectedRows" listener from the model.
        if (model!=null) model.removePropertyChangeListener("selectedRows", this);
      }
    
    });
  }

  
}
