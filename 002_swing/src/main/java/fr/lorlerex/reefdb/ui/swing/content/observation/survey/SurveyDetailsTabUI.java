/*
 * Builds the Swing tab that edits one survey's details: location, date and time, program,
 * mnemonic, depth, observers, campaign, comments, coordinates, positioning and read-only
 * life-cycle dates. initialize creates every component into objectMap and registers the bindings.
 * completeSetup then assembles the component tree, applies the bindings and attaches the
 * validator, and the handler is called before and after. Values flow from the model to the screen
 * through bindings that listen to model properties, and back through the event methods, which pass
 * the event and a model property name to the handler. The allComponentsCreated flag makes assembly
 * and binding calls do nothing until creation ends.
 */
package fr.lorlerex.reefdb.ui.swing.content.observation.survey;

import fr.lorlerex.quadrige3.ui.swing.ApplicationUI;
import fr.lorlerex.quadrige3.ui.swing.ApplicationUIUtil;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedBeanDoubleList;
import fr.lorlerex.quadrige3.ui.swing.component.bean.ExtendedComboBox;
import fr.lorlerex.quadrige3.ui.swing.component.coordinate.CoordinateEditor;
import fr.lorlerex.quadrige3.ui.swing.component.date.JDatePicker;
import fr.lorlerex.quadrige3.ui.swing.component.date.JLocalDatePicker;
import fr.lorlerex.quadrige3.ui.swing.component.number.NumberEditor;
import fr.lorlerex.quadrige3.ui.swing.component.time.LocalTimeEditor;
import fr.lorlerex.quadrige3.ui.swing.plaf.WaitBlockingLayerUI;
import fr.lorlerex.reefdb.dto.configuration.programStrategy.ProgramDTO;
import fr.lorlerex.reefdb.dto.data.survey.CampaignDTO;
import fr.lorlerex.reefdb.dto.referential.DepthDTO;
import fr.lorlerex.reefdb.dto.referential.LocationDTO;
import fr.lorlerex.reefdb.dto.referential.PersonDTO;
import fr.lorlerex.reefdb.dto.referential.PositioningSystemDTO;
import fr.lorlerex.reefdb.ui.swing.ReefDbHelpBroker;
import fr.lorlerex.reefdb.ui.swing.util.ReefDbUI;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import jaxx.runtime.JAXXBinding;
import jaxx.runtime.JAXXContext;
import jaxx.runtime.JAXXObject;
import jaxx.runtime.JAXXObjectDescriptor;
import jaxx.runtime.JAXXUtil;
import jaxx.runtime.JAXXValidator;
import jaxx.runtime.SwingUtil;
import jaxx.runtime.binding.DefaultJAXXBinding;
import jaxx.runtime.binding.SimpleJAXXObjectBinding;
import jaxx.runtime.context.DefaultJAXXContext;
import jaxx.runtime.swing.CardLayout2Ext;
import jaxx.runtime.swing.Table;
import jaxx.runtime.swing.help.JAXXHelpUI;
import jaxx.runtime.validator.swing.SwingValidator;
import jaxx.runtime.validator.swing.SwingValidatorUtil;
import jaxx.runtime.validator.swing.meta.Validator;
import jaxx.runtime.validator.swing.meta.ValidatorField;
import jaxx.runtime.validator.swing.ui.ImageValidationUI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.nuiton.i18n.I18n;
import org.nuiton.validator.NuitonValidatorScope;

/**
 * Acts at once as panel, help target, validator owner and binding host. Context lookups are
 * delegated to delegateContext, component lookups go to objectMap, and binding lookups go to the
 * bindings map.
 */
public class SurveyDetailsTabUI extends JPanel implements JAXXHelpUI<ReefDbHelpBroker>, ReefDbUI<SurveyDetailsTabUIModel, SurveyDetailsTabUIHandler>, JAXXObject, JAXXValidator {

    /**
     * Binding ids, one per binding registered in registerDefaultBindings; each string is exactly
     * the key used there. Any of them can be passed to applyDataBinding, processDataBinding or
     * removeDataBinding to act on that one binding. Each id reads as component.property, for
     * example dateEditor.localDate for the binding that copies the model's date into the date
     * picker.
     */
    public static final String BINDING_CAMPAIGN_COMBO_ENABLED = "campaignCombo.enabled";
    public static final String BINDING_CAMPAIGN_COMBO_SELECTED_ITEM = "campaignCombo.selectedItem";
    public static final String BINDING_COMMENTAIRE_GENERAL_ENABLED = "commentaireGeneral.enabled";
    public static final String BINDING_COMMENTAIRE_GENERAL_TEXT = "commentaireGeneral.text";
    public static final String BINDING_COMMENTAIRE_POSITIONNEMENT_ENABLED = "commentairePositionnement.enabled";
    public static final String BINDING_COMMENTAIRE_POSITIONNEMENT_TEXT = "commentairePositionnement.text";
    public static final String BINDING_COMMENTAIRE_VALIDATION_TEXT = "commentaireValidation.text";
    public static final String BINDING_DATE_CONTROLE_EDITOR_DATE = "dateControleEditor.date";
    public static final String BINDING_DATE_EDITOR_ENABLED = "dateEditor.enabled";
    public static final String BINDING_DATE_EDITOR_LOCAL_DATE = "dateEditor.localDate";
    public static final String BINDING_DATE_MODIF_EDITOR_DATE = "dateModifEditor.date";
    public static final String BINDING_DATE_VALIDATION_EDITOR_DATE = "dateValidationEditor.date";
    public static final String BINDING_LOCATION_COMBO_ENABLED = "locationCombo.enabled";
    public static final String BINDING_LOCATION_COMBO_SELECTED_ITEM = "locationCombo.selectedItem";
    public static final String BINDING_LOCATION_MAX_LATITUDE_EDITOR_NUMBER_VALUE = "locationMaxLatitudeEditor.numberValue";
    public static final String BINDING_LOCATION_MAX_LONGITUDE_EDITOR_NUMBER_VALUE = "locationMaxLongitudeEditor.numberValue";
    public static final String BINDING_LOCATION_MIN_LATITUDE_EDITOR_NUMBER_VALUE = "locationMinLatitudeEditor.numberValue";
    public static final String BINDING_LOCATION_MIN_LONGITUDE_EDITOR_NUMBER_VALUE = "locationMinLongitudeEditor.numberValue";
    public static final String BINDING_MNEMONIQUE_EDITOR_ENABLED = "mnemoniqueEditor.enabled";
    public static final String BINDING_MNEMONIQUE_EDITOR_TEXT = "mnemoniqueEditor.text";
    public static final String BINDING_OBSERVERS_DOUBLE_LIST_ENABLED = "observersDoubleList.enabled";
    public static final String BINDING_PROFONDEUR_EDITOR_ENABLED = "profondeurEditor.enabled";
    public static final String BINDING_PROFONDEUR_EDITOR_SELECTED_ITEM = "profondeurEditor.selectedItem";
    public static final String BINDING_PROFONDEUR_PRECISE_EDITOR_ENABLED = "profondeurPreciseEditor.enabled";
    public static final String BINDING_PROFONDEUR_PRECISE_EDITOR_NUMBER_PATTERN = "profondeurPreciseEditor.numberPattern";
    public static final String BINDING_PROFONDEUR_PRECISE_EDITOR_NUMBER_VALUE = "profondeurPreciseEditor.numberValue";
    public static final String BINDING_PROGRAM_COMBO_ENABLED = "programCombo.enabled";
    public static final String BINDING_PROGRAM_COMBO_SELECTED_ITEM = "programCombo.selectedItem";
    public static final String BINDING_SELECTION_POSITIONNEMENT_COMBO_ENABLED = "selectionPositionnementCombo.enabled";
    public static final String BINDING_SELECTION_POSITIONNEMENT_COMBO_SELECTED_ITEM = "selectionPositionnementCombo.selectedItem";
    public static final String BINDING_SURVEY_DETAILS_BLOCK_LAYER_BLOCK = "surveyDetailsBlockLayer.block";
    public static final String BINDING_SURVEY_LATITUDE_EDITOR_ENABLED = "surveyLatitudeEditor.enabled";
    public static final String BINDING_SURVEY_LATITUDE_EDITOR_NUMBER_VALUE = "surveyLatitudeEditor.numberValue";
    public static final String BINDING_SURVEY_LONGITUDE_EDITOR_ENABLED = "surveyLongitudeEditor.enabled";
    public static final String BINDING_SURVEY_LONGITUDE_EDITOR_NUMBER_VALUE = "surveyLongitudeEditor.numberValue";
    public static final String BINDING_TIME_EDITOR_ENABLED = "timeEditor.enabled";
    public static final String BINDING_TIME_EDITOR_TIME_IN_SECOND = "timeEditor.timeInSecond";
    /**
     * Logger
     */
    private static final Log log = LogFactory.getLog(SurveyDetailsTabUI.class);
    private static final long serialVersionUID = 1L;

    /**
     * Compressed, encoded form of this object's descriptor. Only $getJAXXObjectDescriptor reads
     * it, and it decodes it again on every call.
     */
    private static final String jaxxObjectDescriptor = "H4sIAAAAAAAAANVbzW8cSRVvO/G34zjxV5w4jvNBlAjRToIEQcnC2jP2ZqKxPcpMstn1wfR0l53e7enudNckYw1BcAPxISQOcOCwCMRpD6y0J+CCOHDmwAXxLyDEgSviVX9VV3dVT/eMI0SkdOyuV++9+r1Xr+q9fvn0H9KI60hXP1I6Hdlpm1hvIfnxxvPne82PkIrLyFUd3caWI/l/hoal4X1pSoveu1i6vl8l09eD6eslq2VbJjJjsx9UpUkXHxvIfYEQxtJldobquuv1aPhBx247IddIKR7XT/71z+GfaN/55bAkdWzQbguWstZrFl3J6ao0rGtYOg+SXinrhmIegRqObh6BvmfIu5KhuO6u0kIvpW9LY1Vp1FYcYIala/mX7PHw5ndskOW2nVfouIywohtuQ2k+rWDp0aEj64cOaiFHdhA61JpyW5fd16CJrFomBsay1XSR80rBumXKPg+5nmJl256kUSyNtCwNGVjaOSnWO4Qf5T/adKyPkYOlL2YIeAK/l5uPYN6mR02nT7xSDF1TACfgwFgsGgh41MnzWfiScpj3tUaOW1NMZFSVY6sNhmE92WdRUhzNH7+31cGUxRJji03DUj8GMrKor8QW9bKtaI5+hL5M12UbyqH8vqJjbw688abF4Z/WfKaebmB14kydYPZj7yUhnIjox24AyAa6g6ULnAV4Y4TyUjThDEj2LFZVmmkJ3ktCuZqeAL7atLD0TvYS1dCj5SZSTBlwQ6aGNG/yptVheZ93kQHRApiXFYwi4ddZqkmwINrSdM/oucWTSbAgUN4gzGu6Co6UYEygChk/zMvYw9fj24ims3ynbcc6cpSWaEHhuAcKeXeTHT/bMlHLMvWXbSEms5QkXMAiY8kG6uBtHRkaO+9ChHjNsQ4tME3bEcqwIxK6yoSqi5Sm5iBVd4UaL6UoQ8Uf5EXebLeaQLPr/cMDfobd2+Tt5YQ333hcVx3LMAgB7JolBjQ6RMg36KyIb1V3IVicYzcNvCOEpYh+LqIvW23Ygv6sUl87ZxN+oVwSeqlKy1b0I1MEekQgcrUlkNoCmYruoPeQiRzFEPE6F5CyIG0ldnSaH5YWUp654SCFzHgSTZyC2IKtFms3GrbGb/jR70409j5dA41QlqPpJtntIZs18vggFsyAELe1hJfuU58PCXZ0U0SzHMrzaHzy0Jdz21iNdJWp2tSneRopnd4aEZq4RoRAZYlnDMs8ygThXESRgcLFOAohvVBojKV4GRfjy+jJcsE/hXsbfc4nrHJN79CLAUuWkJum46PoJPUTLYQSztmWq5NlQ0gH14gO7cQyLho6CDJQjaFmpX8rol6hgZ6hZwNBjN72gnKKXsR/KXaQBBNFpKuxmJCPOROl70ZhhhIsC1kSgmfk8b1U7LjLiR2T6rFqoDJ6plPIf0gPYleBlblu6pD8MSXRTbuN6xEdef1VlmSZXEXgGqwf7tELs5BfRByGlPvFbjzsZYcyXiHDJbi5A64ohyLn4/TUd3/OUq0SquCWDcxy8J1nZwg5X4yZmJKLuDIecy/yGEqwwGUXecuvbEgBLzFXaEguZZpc0uxvaF8acdrwGm5T++l89AkM+ZnohUQmShh6o/9ZnPvr7//++XaYftZB9gKXNJY9Q1oINygbsgydiD7r555trBvrO4r9YF+a8Hekl1qvcBSrB8OgHMjzrjAymS4/UtwXwGJk7G9//NPiN/9yShreliYNS9G2FUJfkSbwCwdQsAytY3/jXU+j6dfj8JyFv6dhEx3qBoajHuIWht+dNvxzBuhfl5FqOX6yNnKoGC68nyDvnyCXZPMB6Wly34FUpuulnm86AN0KB7pI/+bEn/89V//s3RC+IVjOspCcQjjyoTSqm4ZuIi9/J2YfE+TrUzbsZc2iKTgvKZcgLZ9NJjhBKvep9/xtCq0hOH8PfEPtmduW2gZjjXYJDrBuMuV33oLIT38g/Kdi+/mEWc8mk6Me/EfAeEobWzXLbsP09e4LxdQMCEpHCE4V81A/unVb1t2NkCR+Tb91+w2JpmB6b2gTMm6ILNIdAY86EMan+/QeE9ES83kWB4bpuKAeEAyDHzdJ6g6Hts8TlK3CToFA7Gl3phkk9iXLIF7/Je4CvZ9hnKkCwPy0fuJag93bGyYPbHLsNY5tgOJy1y+qPK3IW+VKo7K3e1Db2N2qHjQ+qG1xJXMqTr2EAj7TZANWzDrsfFODe18AEyyZZMseSGPIJKECRucjEAn85KUAhVimnmPho024EpJyzHZ30/vJD2THsgppB0YNHYN0f+QWvnUtqD4FFawodYNEH+iu3eZrlEg1e2k1UixKjgeh/hgQ9P0daXuhwJRf9wUpL0fNgS2V5OvKY82my0UMVuvDYOnsr4fpRPliDkVPY0he4dwPNAitJIc5GhcNJufMsYXGDUK4TfzhUleYa76JtJlLatPSTZ4iqdy2ly6jjCPOcVThBfXQh2doihuGoBLzRq5uNCqNp+Wtg53KLixnyq/vwO2MbI01GjmqacFeIIlH/FBqHv8UJ/B9WyeZd2dZB24qmdYJEuR+rUNVOSnrbDzPZR0q+ISskwQ1/wZdTm3QMAvnxnK2IlLMCVa64kJI8T2aLr0Uc4N5njKF/GA15Qd7u++Jt+lV/jYNRQ/kCRklpr5tlKosFd+p6VpWvzaKKXNiNuJsVp6NYqJPyEYpZIsc/I/6OPjVvAc+v1JYzIUWu7zyIHWeDN2yLge82mQvxU4z3jRuRNF+wBN3IeYm8UDex+WSW0stBvhSl1s/pYhfz0A8K9pz67fFMJ8w6LYdNIAuxjdnfEf2ATu/5Py292FYvibVyMx9yCt0v+10ztAPUYnUeLNVi9WBi7np2S7zie2NOEcI6bg5AvMhr5gGM93452SqwFJSgYCMJ5/5Yl0UAKZBIAOAkI6fJMXbEoppMN2lDQJU/HxSPCHi1zlSTQjF5J/vJj+UUy0WUlogG7/gqSH8Mt9LmVOAQFgjqGDUIgpFIaVMxHnhJBa+Rjwl+oowqZ6AYlAtdwVdABSxy1zEZP/zFNeAgh6EPCUZPxL7cXum6xdCZJXUeEkxzx+tKRgjxySwlrdKlZ2N6t2D2kajsfVkl4V1OtCx7KPLhvllapNajKzfSC/qpijquck2koztG5CqPHWSHSs51AjExAqEpP7eLx6pfphiQMx3030LGZE0IOYaRtBQkR+ReYpIyefVLyicZoxisKx2s74iZ8RaE0zJzxaE37CLh7kLsS1FryDJYDcVu57EUaxzUFy7eXONcwdeu/rOmtk2DHaYXtbCca4RMj/EF42ego/ub8SFj+izPle3rI/+RWthwk/y/W2kHl0D+ffTFa6bDLi1xA0IxWA71030D6Tzm/hBqDiYyJAd8skA7rvcWJxoWiiqUKIBgSp0lXejkluEVBff7MTdD3nKeWQyyQUjEz61yStyUxNYJtlAUfQgSLc9UARWuAioPjV3g2U1XeRf/4X4keAxywCA07hRtNTBa9GgKFzhovAqoufu5uw+kfxQXKJQUHYZaHDbTYpWIri9I+naTzKs9cAko8Mlf6V7lYcHDW7cKgFXbi+RY3BdVryzp0IcXhpvm/4HzdS5vJAuNyYP5fEw3YP9ehB17gct6Ve6NItPJY/XCKdzviINyzIaul25ex/4LAYzyOIsU6bazZLK5oY3ISysBl9f+4j7bDf8yWE2H08PvFQ8CdlYkKLzEFvlIRbQ/48BY3rd34qPlYLSScrHwprK/xlibM92jlA1YYR9PEw6FQTF/votaEUlT4HOCP4TzcxDmKesNXWTdMR8PcV5iDwne3KE16ck8hjic1jJodM4aZEgiX0Gny/k0mQyg8O9gTk8GBiNzfwl1Awu5YFX8nhgDnsDY/F8YA4fDryK7+bicCmDw/fzHP+O9dqFy95Dv6NxTcHY0ZttjAS77gcDI/OjAt1BhM3X+Gx+mkuRzQwOPxuYwy8G5vDJwEb+9cA6/CYXh/sDcQBH01WvT3qwIHqQwSFfEM3iQALHfwGj9XRSkjwAAA==";
    /**
     * Ids of bindings whose processDataBinding is running right now. processDataBinding checks
     * this list so that a binding is not started again while it is still updating its component,
     * unless the caller forces it.
     */
    protected List<Object> activeBindings = new ArrayList<>();
    protected Map<String, Object> bindingSources = new HashMap<>();
    /**
     * All registered bindings keyed by id. The TreeMap keeps keys sorted, so getDataBindings and
     * the bulk apply in completeSetup see them in alphabetical id order, not in registration
     * order. Registering a second binding with the same id replaces the first.
     */
    protected final Map<String, JAXXBinding> bindings = new TreeMap<>();
    /**
     * Every created component keyed by its id. Components without their own create method get ids
     * such as $Table0 or $JScrollPane1. getObjectById and getValidator read from this map.
     */
    protected Map<String, Object> objectMap = new HashMap<>();
    protected Map<?, ?> previousValues = new HashMap<>();
    /**
     * False while initialize is still creating components; completeSetup sets it before anything
     * else. Every addChildrenTo method, applyDataBinding, processDataBinding and removeDataBinding
     * check it, so calls made earlier have no effect. initialize also checks it and refuses to run
     * a second time.
     */
    private boolean allComponentsCreated;
    /**
     * Store behind every context getter and setter of this class. createModel reads the model from
     * here, so constructors that take a parent context attach it before initialize runs.
     */
    protected final JAXXContext delegateContext = new DefaultJAXXContext();
    protected JPanel bottomPanel;
    protected ReefDbHelpBroker broker;
    /**
     * Each ValidatorField annotation ties a model property to the component that shows its errors.
     * registerValidatorFields passes this object to SwingValidatorUtil.detectValidatorFields to
     * collect them.
     */
    @ValidatorField(validatorId = "validator", propertyName = "campaign", editorName = "campaignCombo")
    protected ExtendedComboBox<CampaignDTO> campaignCombo;
    protected JLabel campaignLabel;
    /**
     * Errors for the comment property are shown on the scroll pane, not on the text area inside
     * it.
     */
    @ValidatorField(validatorId = "validator", propertyName = "comment", editorName = "commentScrollPane")
    protected JScrollPane commentScrollPane;
    protected JTextArea commentaireGeneral;
    protected JLabel commentaireGeneralLabel;
    protected JTextArea commentairePositionnement;
    protected JLabel commentairePositionnementLabel;
    @ValidatorField(validatorId = "validator", propertyName = "validationComment", editorName = "commentaireValidation")
    protected JTextArea commentaireValidation;
    protected JLabel commentaireValidationLabel;
    protected Table cycleDeVie;
    @ValidatorField(validatorId = "validator", propertyName = "controlDate", editorName = "dateControleEditor")
    protected JDatePicker dateControleEditor;
    protected JLabel dateControleObservationLabel;
    @ValidatorField(validatorId = "validator", propertyName = "date", editorName = "dateEditor")
    protected JLocalDatePicker dateEditor;
    @ValidatorField(validatorId = "validator", propertyName = "updateDate", editorName = "dateModifEditor")
    protected JDatePicker dateModifEditor;
    protected JLabel dateModifObservationLabel;
    @ValidatorField(validatorId = "validator", propertyName = "validationDate", editorName = "dateValidationEditor")
    protected JDatePicker dateValidationEditor;
    protected JLabel dateValidationObservationLabel;
    protected JPanel detailsPanel;

    /**
     * Set during field initialisation, before any constructor body runs, so handler already exists
     * when initialize calls beforeInit. createHandler can be overridden; such an override runs
     * before a subclass's own fields are initialised.
     */
    protected final SurveyDetailsTabUIHandler handler = createHandler();
    protected JTextField inputSaisisseur;
    protected JLabel latitudeLabel;
    protected JLabel latitudeMaxLabel;
    protected JLabel latitudeMinLabel;
    protected JLabel libellePositionnementLabel;
    @ValidatorField(validatorId = "validator", propertyName = "location", editorName = "locationCombo")
    protected ExtendedComboBox<LocationDTO> locationCombo;
    protected Table locationCoordinatePanel;
    protected JLabel locationLabel;
    @ValidatorField(validatorId = "validator", propertyName = "locationMaxLatitude", editorName = "locationMaxLatitudeEditor")
    protected CoordinateEditor locationMaxLatitudeEditor;
    @ValidatorField(validatorId = "validator", propertyName = "locationMaxLongitude", editorName = "locationMaxLongitudeEditor")
    protected CoordinateEditor locationMaxLongitudeEditor;
    @ValidatorField(validatorId = "validator", propertyName = "locationMinLatitude", editorName = "locationMinLatitudeEditor")
    protected CoordinateEditor locationMinLatitudeEditor;
    @ValidatorField(validatorId = "validator", propertyName = "locationMinLongitude", editorName = "locationMinLongitudeEditor")
    protected CoordinateEditor locationMinLongitudeEditor;
    protected JLabel longitudeLabel;
    protected JLabel longitudeMaxLabel;
    protected JLabel longitudeMinLabel;
    @ValidatorField(validatorId = "validator", propertyName = "name", editorName = "mnemoniqueEditor")
    protected JTextField mnemoniqueEditor;
    protected JLabel mnemoniqueLabel;
    /**
     * Read from the context by createModel and possibly null. Every binding skips its work when it
     * is null, so the tab still builds when no model is found.
     */
    protected SurveyDetailsTabUIModel model;
    protected ExtendedBeanDoubleList<PersonDTO> observersDoubleList;
    protected JList<PersonDTO> observersList;
    protected JPanel observersPanel;
    protected CardLayout2Ext observersPanelLayout;
    protected Table positionnementTable;
    protected JLabel precisionPositionnementLabel;
    protected ExtendedComboBox<DepthDTO> profondeurEditor;
    @ValidatorField(validatorId = "validator", propertyName = "preciseDepth", editorName = "profondeurPreciseEditor")
    protected NumberEditor profondeurPreciseEditor;
    protected JLabel profondeurPreciseLabel;
    @ValidatorField(validatorId = "validator", propertyName = "program", editorName = "programCombo")
    protected ExtendedComboBox<ProgramDTO> programCombo;
    protected JLabel programLabel;
    protected JLabel saisisseurLabel;
    protected JLabel selectionDateLabel;
    @ValidatorField(validatorId = "validator", propertyName = "positioning", editorName = "selectionPositionnementCombo")
    protected ExtendedComboBox<PositioningSystemDTO> selectionPositionnementCombo;
    /**
     * Error target for positioningPrecision. It starts without text, and no binding in this class
     * sets any.
     */
    @ValidatorField(validatorId = "validator", propertyName = "positioningPrecision", editorName = "selectionPrecisionLabel")
    protected JLabel selectionPrecisionLabel;
    protected JLabel selectionProfondeurLabel;
    protected Table surveyCoordinatePanel;
    /**
     * Blocking overlay whose block flag follows the model's loading property through the
     * surveyDetailsBlockLayer.block binding. completeSetup takes its colour from the handler's
     * configuration.
     */
    protected WaitBlockingLayerUI surveyDetailsBlockLayer;

    /**
     * Reference to this panel itself, stored in objectMap under surveyDetailsTabUI so the root can
     * be looked up by id like any child.
     */
    protected SurveyDetailsTabUI surveyDetailsTabUI = this;
    @ValidatorField(validatorId = "validator", propertyName = "latitude", editorName = "surveyLatitudeEditor")
    protected CoordinateEditor surveyLatitudeEditor;
    protected JLabel surveyLatitudeLabel;
    @ValidatorField(validatorId = "validator", propertyName = "longitude", editorName = "surveyLongitudeEditor")
    protected CoordinateEditor surveyLongitudeEditor;
    protected JLabel surveyLongitudeLabel;
    @ValidatorField(validatorId = "validator", propertyName = "time", editorName = "timeEditor")
    protected LocalTimeEditor timeEditor;
    /**
     * The model's validator. createValidator creates it and addChildrenToValidator gives it the
     * model as its bean.
     */
    @Validator(validatorId = "validator")
    protected SwingValidator<SurveyDetailsTabUIModel> validator;
    /**
     * Ids found by detectValidators in completeSetup. The list stays empty until then, so
     * getValidator returns null for every id before setup ends.
     */
    protected List<String> validatorIds = new ArrayList<>();
    /**
     * Containers without a create method of their own. initialize builds them inline and stores
     * them in objectMap under $-prefixed ids.
     */
    private JPanel coordinatesPanel;
    private JPanel lifeCyclePanel;
    private JScrollPane observersListScrollPane;
    private JScrollPane positionnementCommentScrollPane;
    private JScrollPane validationCommentScrollPane;
    private Table detailsTable;

    /**
     * Records the parent application UI before initialize, so it is already in place while the
     * components are being created.
     */
    public SurveyDetailsTabUI(ApplicationUI parentUI) {
        ApplicationUIUtil.setParentUI(this, parentUI);
        initialize();
    }

    /**
     * Every constructor ends with initialize. They differ only in the layout and buffering passed
     * to JPanel and in whether a parent context is attached first.
     */
    public SurveyDetailsTabUI(
            LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        initialize();
    }

    /**
     * initContext has to come before initialize, because createModel reads the model through this
     * object's context.
     */
    public SurveyDetailsTabUI(JAXXContext parentContext,
                              LayoutManager layout, boolean doubleBuffered) {
        super(layout, doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Without a parent context the model lookup finds nothing unless the handler's beforeInit
     * stored one, which leaves model null.
     */
    public SurveyDetailsTabUI() {
        super();
        initialize();
    }

    /**
     * Keeps the default JPanel layout until initialize replaces it with a BorderLayout.
     */
    public SurveyDetailsTabUI(JAXXContext parentContext) {
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SurveyDetailsTabUI(boolean doubleBuffered) {
        super(doubleBuffered);
        initialize();
    }

    public SurveyDetailsTabUI(JAXXContext parentContext,
                              boolean doubleBuffered) {
        super(doubleBuffered);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    public SurveyDetailsTabUI(LayoutManager layout) {
        super(layout);
        initialize();
    }

    public SurveyDetailsTabUI(JAXXContext parentContext, LayoutManager layout) {
        super(layout);
        JAXXUtil.initContext(this, parentContext);
        initialize();
    }

    /**
     * Decodes the descriptor string each time it is called; no result is cached.
     */
    public static JAXXObjectDescriptor $getJAXXObjectDescriptor() {
        return JAXXUtil.decodeCompressedJAXXObjectDescriptor(jaxxObjectDescriptor);
    }


    /**
     * Hooks the binding to its model properties, then pushes the current value once. Before
     * completeSetup, or for an unknown id, both steps do nothing. Calling it twice for one id runs
     * the binding's applyDataBinding twice, which calls the model's addPropertyChangeListener
     * again.
     */
    public void applyDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            getDataBinding(id).applyDataBinding();
        }
        processDataBinding(id);
    }


    /**
     * Re-declared as public. java.awt.Component declares this overload protected, and widening it
     * lets code outside the class hierarchy fire property changes on this tab.
     */
    @Override
    public void firePropertyChange(String propertyName, Object oldValue,
                                   Object newValue) {
        super.firePropertyChange(propertyName, oldValue, newValue);
    }

    public Map<String, Object> get$objectMap() {
        return objectMap;
    }

    /**
     * Returns null for an id that was never registered.
     */
    public JAXXBinding getDataBinding(String id) {
        return bindings.get(id);
    }

    /**
     * Array copy in sorted id order; bindings registered later do not appear in it.
     */
    public JAXXBinding[] getDataBindings() {
        return bindings.values().toArray(new JAXXBinding[bindings.size()]);
    }

    /**
     * Finds any created component by id, including the $-prefixed ones; returns null for unknown
     * ids.
     */
    public Object getObjectById(String id) {
        return objectMap.get(id);
    }


    /**
     * Copies the model's current value into the bound component. Unless force is true, an id that
     * is already running is not started again, which stops a component update from re-entering its
     * own binding. The id is removed in finally, so an exception from the binding does not leave
     * it marked as running. Trace: a forced call while locationCombo.selectedItem is running adds
     * a second copy to the list. Each finally removes one occurrence, so after both calls return
     * the list no longer holds the id.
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

    /**
     * Stores the binding under its own id without applying it. completeSetup applies every binding
     * registered up to that point, so one registered later needs an explicit applyDataBinding.
     */
    public void registerDataBinding(JAXXBinding binding) {
        bindings.put(binding.getId(), binding);
    }

    /**
     * Detaches the binding's listeners but leaves it in bindings, so applyDataBinding with the
     * same id can attach it again.
     */
    public void removeDataBinding(String id) {
        if (allComponentsCreated && bindings.containsKey(id)) {
            getDataBinding(id).removeDataBinding();
        }
    }

    /**
     * Unnamed lookup, the same as the two-argument form with a null name.
     */
    public <T> T getContextValue(Class<T> type) {
        return delegateContext.getContextValue(type, null);
    }

    @Override
    public <T> T getContextValue(Class<T> type, String name) {
        return delegateContext.getContextValue(type, name);
    }

    /**
     * Returns the same context object that createModel reads the model from.
     */
    public JAXXContext getDelegateContext() {
        return delegateContext;
    }

    /**
     * Finds the nearest enclosing container of the given class, starting from this tab.
     */
    @Override
    public <O extends Container> O getParentContainer(Class<O> klas) {
        return SwingUtil.getParentContainer(this, klas);
    }

    @Override
    public <O extends Container> O getParentContainer(Object compo, Class<O> klas) {
        return SwingUtil.getParentContainer(compo, klas);
    }

    public <T> void removeContextValue(Class<T> type) {
        delegateContext.removeContextValue(type, null);
    }

    @Override
    public <T> void removeContextValue(Class<T> type, String name) {
        delegateContext.removeContextValue(type, name);
    }

    @Override
    public <T> void setContextValue(T o) {
        delegateContext.setContextValue(o, null);
    }

    @Override
    public <T> void setContextValue(T o, String name) {
        delegateContext.setContextValue(o, name);
    }

    /**
     * Returns the validator object for an id that detectValidators found in completeSetup,
     * otherwise null. Every id gives null before setup ends.
     */
    public SwingValidator<?> getValidator(String id) {
        return validatorIds.contains(id) ? (SwingValidator<?>) getObjectById(id) : null;
    }

    /**
     * Returns the list itself, which stays empty until completeSetup replaces it.
     */
    public List<String> getValidatorIds() {
        return validatorIds;
    }

    /**
     * Collects the ValidatorField-annotated fields of this object for the validator framework.
     */
    public void registerValidatorFields() {
        SwingValidatorUtil.detectValidatorFields(this);
    }


    /**
     * Runs when the date picker fires an action and passes the event and the property name date to
     * the handler. date is also the property that the dateEditor.localDate binding listens to, so
     * edits on screen and updates from the model meet on one property name.
     */
    public void doActionPerformed__on__dateEditor(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setLocalDate(event, "date");
    }


    /**
     * Same pattern for the time editor, with the property name time, which the
     * timeEditor.timeInSecond binding also reads.
     */
    public void doActionPerformed__on__timeEditor(ActionEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setTimeInSecond(event, "time");
    }


    /**
     * Attached to positionnementCommentScrollPane, whose id is $JScrollPane1. It forwards focus to
     * the text area inside, so focus that reaches the scroll pane ends up in the editable field.
     * initialize finds this listener by the method's name given as a string, so renaming the
     * method needs the same change in that string.
     */
    public void doFocusGained__on__$JScrollPane1(FocusEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        commentairePositionnement.requestFocus();
    }


    /**
     * Same focus forwarding for the general comment scroll pane, wired in createCommentScrollPane.
     */
    public void doFocusGained__on__commentScrollPane(FocusEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        commentaireGeneral.requestFocus();
    }


    /**
     * Called on every key release, not only when focus leaves, with property comment; the
     * commentaireGeneral.text binding reads that same property back into the area.
     */
    public void doKeyReleased__on__commentaireGeneral(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "comment");
    }


    /**
     * Same per-keystroke pattern for the positioning comment, under property positioningComment.
     */
    public void doKeyReleased__on__commentairePositionnement(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "positioningComment");
    }


    /**
     * Same per-keystroke pattern for the mnemonic field, under property name.
     */
    public void doKeyReleased__on__mnemoniqueEditor(KeyEvent event) {
        if (log.isDebugEnabled()) {
            log.debug(event);
        }
        handler.setText(event, "name");
    }

    /**
     * Each plain accessor below returns the component stored under the same id. It returns null if
     * called before that component's create method has run.
     */
    public JPanel getBottomPanel() {
        return bottomPanel;
    }

    @Override
    public ReefDbHelpBroker getBroker() {
        return broker;
    }

    public ExtendedComboBox<CampaignDTO> getCampaignCombo() {
        return campaignCombo;
    }

    public JLabel getCampaignLabel() {
        return campaignLabel;
    }

    public JScrollPane getCommentScrollPane() {
        return commentScrollPane;
    }

    public JTextArea getCommentaireGeneral() {
        return commentaireGeneral;
    }

    public JLabel getCommentaireGeneralLabel() {
        return commentaireGeneralLabel;
    }

    public JTextArea getCommentairePositionnement() {
        return commentairePositionnement;
    }

    public JLabel getCommentairePositionnementLabel() {
        return commentairePositionnementLabel;
    }

    public JTextArea getCommentaireValidation() {
        return commentaireValidation;
    }

    public JLabel getCommentaireValidationLabel() {
        return commentaireValidationLabel;
    }

    public Table getCycleDeVie() {
        return cycleDeVie;
    }

    public JDatePicker getDateControleEditor() {
        return dateControleEditor;
    }

    public JLabel getDateControleObservationLabel() {
        return dateControleObservationLabel;
    }

    public JLocalDatePicker getDateEditor() {
        return dateEditor;
    }

    public JDatePicker getDateModifEditor() {
        return dateModifEditor;
    }

    public JLabel getDateModifObservationLabel() {
        return dateModifObservationLabel;
    }

    public JDatePicker getDateValidationEditor() {
        return dateValidationEditor;
    }

    public JLabel getDateValidationObservationLabel() {
        return dateValidationObservationLabel;
    }

    public JPanel getDetailsPanel() {
        return detailsPanel;
    }

    /**
     * Set during field initialisation, so unlike the components it exists even before initialize.
     */
    @Override
    public SurveyDetailsTabUIHandler getHandler() {
        return handler;
    }

    public JTextField getInputSaisisseur() {
        return inputSaisisseur;
    }

    public JLabel getLatitudeLabel() {
        return latitudeLabel;
    }

    public JLabel getLatitudeMaxLabel() {
        return latitudeMaxLabel;
    }

    public JLabel getLatitudeMinLabel() {
        return latitudeMinLabel;
    }

    public JLabel getLibellePositionnementLabel() {
        return libellePositionnementLabel;
    }

    public ExtendedComboBox<LocationDTO> getLocationCombo() {
        return locationCombo;
    }

    public Table getLocationCoordinatePanel() {
        return locationCoordinatePanel;
    }

    public JLabel getLocationLabel() {
        return locationLabel;
    }

    public CoordinateEditor getLocationMaxLatitudeEditor() {
        return locationMaxLatitudeEditor;
    }

    public CoordinateEditor getLocationMaxLongitudeEditor() {
        return locationMaxLongitudeEditor;
    }

    public CoordinateEditor getLocationMinLatitudeEditor() {
        return locationMinLatitudeEditor;
    }

    public CoordinateEditor getLocationMinLongitudeEditor() {
        return locationMinLongitudeEditor;
    }

    public JLabel getLongitudeLabel() {
        return longitudeLabel;
    }

    public JLabel getLongitudeMaxLabel() {
        return longitudeMaxLabel;
    }

    public JLabel getLongitudeMinLabel() {
        return longitudeMinLabel;
    }

    public JTextField getMnemoniqueEditor() {
        return mnemoniqueEditor;
    }

    public JLabel getMnemoniqueLabel() {
        return mnemoniqueLabel;
    }

    /**
     * May be null when no model was found in the context.
     */
    @Override
    public SurveyDetailsTabUIModel getModel() {
        return model;
    }

    public ExtendedBeanDoubleList<PersonDTO> getObserversDoubleList() {
        return observersDoubleList;
    }

    public JList<PersonDTO> getObserversList() {
        return observersList;
    }

    public JPanel getObserversPanel() {
        return observersPanel;
    }

    public CardLayout2Ext getObserversPanelLayout() {
        return observersPanelLayout;
    }

    public Table getPositionnementTable() {
        return positionnementTable;
    }

    public JLabel getPrecisionPositionnementLabel() {
        return precisionPositionnementLabel;
    }

    public ExtendedComboBox<DepthDTO> getProfondeurEditor() {
        return profondeurEditor;
    }

    public NumberEditor getProfondeurPreciseEditor() {
        return profondeurPreciseEditor;
    }

    public JLabel getProfondeurPreciseLabel() {
        return profondeurPreciseLabel;
    }

    public ExtendedComboBox<ProgramDTO> getProgramCombo() {
        return programCombo;
    }

    public JLabel getProgramLabel() {
        return programLabel;
    }

    public JLabel getSaisisseurLabel() {
        return saisisseurLabel;
    }

    public JLabel getSelectionDateLabel() {
        return selectionDateLabel;
    }

    public ExtendedComboBox<PositioningSystemDTO> getSelectionPositionnementCombo() {
        return selectionPositionnementCombo;
    }

    public JLabel getSelectionPrecisionLabel() {
        return selectionPrecisionLabel;
    }

    public JLabel getSelectionProfondeurLabel() {
        return selectionProfondeurLabel;
    }

    public Table getSurveyCoordinatePanel() {
        return surveyCoordinatePanel;
    }

    public WaitBlockingLayerUI getSurveyDetailsBlockLayer() {
        return surveyDetailsBlockLayer;
    }

    public CoordinateEditor getSurveyLatitudeEditor() {
        return surveyLatitudeEditor;
    }

    public JLabel getSurveyLatitudeLabel() {
        return surveyLatitudeLabel;
    }

    public CoordinateEditor getSurveyLongitudeEditor() {
        return surveyLongitudeEditor;
    }

    public JLabel getSurveyLongitudeLabel() {
        return surveyLongitudeLabel;
    }

    public LocalTimeEditor getTimeEditor() {
        return timeEditor;
    }

    public SwingValidator<SurveyDetailsTabUIModel> getValidator() {
        return validator;
    }

    /**
     * Installs the help id on the given component through the broker passed as an argument, not
     * through the broker field.
     */
    @Override
    public void registerHelpId(ReefDbHelpBroker broker, Component comp, String helpId) {
        broker.installUI(comp, helpId);
    }

    /**
     * Shows help for the id, with this tab as the component that asks for it.
     */
    public void showHelp(String helpId) {
        getBroker().showHelp(this, helpId);
    }

    /**
     * Accessors for the private containers, made protected so subclasses can reach them.
     */
    protected JPanel getCoordinatesPanel() {
        return coordinatesPanel;
    }

    protected JPanel getLifeCyclePanel() {
        return lifeCyclePanel;
    }

    protected JScrollPane getObserversListScrollPane() {
        return observersListScrollPane;
    }

    protected JScrollPane getPositionnementCommentScrollPane() {
        return positionnementCommentScrollPane;
    }

    protected JScrollPane getValidationCommentScrollPane() {
        return validationCommentScrollPane;
    }

    protected Table getDetailsTable() {
        return detailsTable;
    }

    /**
     * Stacks the coordinates row above the life-cycle row in this order, because bottomPanel's
     * BoxLayout runs along the page axis. Like every addChildrenTo method, it does nothing until
     * completeSetup has set allComponentsCreated.
     */
    protected void addChildrenToBottomPanel() {
        if (!allComponentsCreated) {
            return;
        }
        bottomPanel.add(coordinatesPanel);
        bottomPanel.add(lifeCyclePanel);
    }

    /**
     * Places the general comment area in the scroll pane's viewport, so long text scrolls instead
     * of growing the grid cell.
     */
    protected void addChildrenToCommentScrollPane() {
        if (!allComponentsCreated) {
            return;
        }
        commentScrollPane.getViewport().add(commentaireGeneral);
    }

    /**
     * Lays out the life-cycle grid in two rows. Row 0 holds four label and value pairs in columns
     * 0 to 7; value cells have weightx 1.0 and labels 0, so spare width goes to the fields. Row 1
     * spreads the validation comment label over columns 0 and 1 and its scroll pane over columns 2
     * to 7. That is 2 + 6 = 8 columns, the same width as row 0.
     */
    protected void addChildrenToCycleDeVie() {
        if (!allComponentsCreated) {
            return;
        }
        cycleDeVie.add(saisisseurLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(inputSaisisseur, new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(dateModifObservationLabel, new GridBagConstraints(2, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        // The date pickers are wrapped by boxComponentWithJxLayer, and the returned wrapper, not
        // the picker itself, becomes the grid child.
        cycleDeVie.add(SwingUtil.boxComponentWithJxLayer(dateModifEditor), new GridBagConstraints(3, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(dateControleObservationLabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(SwingUtil.boxComponentWithJxLayer(dateControleEditor), new GridBagConstraints(5, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(dateValidationObservationLabel, new GridBagConstraints(6, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(SwingUtil.boxComponentWithJxLayer(dateValidationEditor), new GridBagConstraints(7, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(commentaireValidationLabel, new GridBagConstraints(0, 1, 2, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        cycleDeVie.add(validationCommentScrollPane, new GridBagConstraints(2, 1, 6, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * detailsTable is added without a constraint, which BorderLayout treats as CENTER. It
     * therefore gets all the space left after bottomPanel takes its preferred height at PAGE_END.
     */
    protected void addChildrenToDetailsPanel() {
        if (!allComponentsCreated) {
            return;
        }
        detailsPanel.add(detailsTable);
        detailsPanel.add(bottomPanel, BorderLayout.PAGE_END);
    }

    /**
     * Two rows, latitude then longitude, each made of a name label (weightx 0.1), a min label, the
     * min editor (1.0), a max label and the max editor (1.0). Column weights add up to 2.1, so
     * spare width splits about 5 percent to the name column and about 48 percent to each editor
     * column.
     */
    protected void addChildrenToLocationCoordinatePanel() {
        if (!allComponentsCreated) {
            return;
        }
        locationCoordinatePanel.add(latitudeLabel, new GridBagConstraints(0, 0, 1, 1, 0.1, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(latitudeMinLabel, new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMinLatitudeEditor), new GridBagConstraints(2, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(latitudeMaxLabel, new GridBagConstraints(3, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMaxLatitudeEditor), new GridBagConstraints(4, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(longitudeLabel, new GridBagConstraints(0, 1, 1, 1, 0.1, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(longitudeMinLabel, new GridBagConstraints(1, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMinLongitudeEditor), new GridBagConstraints(2, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(longitudeMaxLabel, new GridBagConstraints(3, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
        locationCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(locationMaxLongitudeEditor), new GridBagConstraints(4, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.HORIZONTAL, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * Adds the two cards by name: observersList holds the disabled list in its scroll pane, and
     * observersDoubleList holds the selector. These names are the keys the layout uses to choose
     * which card is visible.
     */
    protected void addChildrenToObserversPanel() {
        if (!allComponentsCreated) {
            return;
        }
        observersPanel.add(observersListScrollPane, "observersList");
        observersPanel.add(observersDoubleList, "observersDoubleList");
    }

    /**
     * Three label and value rows: positioning system combo, precision label, and comment scroll
     * pane. Only the values in rows 1 and 2 have weightx 1.0, and that gives column 1 its share of
     * spare width.
     */
    protected void addChildrenToPositionnementTable() {
        if (!allComponentsCreated) {
            return;
        }
        positionnementTable.add(libellePositionnementLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        positionnementTable.add(SwingUtil.boxComponentWithJxLayer(selectionPositionnementCombo), new GridBagConstraints(1, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        positionnementTable.add(precisionPositionnementLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        positionnementTable.add(SwingUtil.boxComponentWithJxLayer(selectionPrecisionLabel), new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        positionnementTable.add(commentairePositionnementLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        positionnementTable.add(positionnementCommentScrollPane, new GridBagConstraints(1, 2, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * Two rows, latitude and longitude. The editor column (weightx 1.0) takes all spare width.
     */
    protected void addChildrenToSurveyCoordinatePanel() {
        if (!allComponentsCreated) {
            return;
        }
        surveyCoordinatePanel.add(surveyLatitudeLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        surveyCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(surveyLatitudeEditor), new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        surveyCoordinatePanel.add(surveyLongitudeLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        surveyCoordinatePanel.add(SwingUtil.boxComponentWithJxLayer(surveyLongitudeEditor), new GridBagConstraints(1, 1, 1, 1, 1.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
    }

    /**
     * The whole details panel, wrapped, becomes the only child of this tab. Added without a
     * constraint, it fills the centre of the BorderLayout set in initialize.
     */
    protected void addChildrenToSurveyDetailsTabUI() {
        if (!allComponentsCreated) {
            return;
        }
        add(SwingUtil.boxComponentWithJxLayer(detailsPanel));
    }

    /**
     * Sets the image-based error decoration and gives the validator the model found by createModel
     * as its bean, which may be null.
     */
    protected void addChildrenToValidator() {
        if (!allComponentsCreated) {
            return;
        }
        validator.setUiClass(ImageValidationUI.class);
        validator.setBean(model);
    }

    /**
     * Page-axis BoxLayout: children stack vertically in the order they are added.
     */
    protected void createBottomPanel() {
        objectMap.put("bottomPanel", bottomPanel = new JPanel());
        bottomPanel.setName("bottomPanel");
        bottomPanel.setLayout(new BoxLayout(bottomPanel, BoxLayout.PAGE_AXIS));
    }

    protected void createBroker() {
        objectMap.put("broker", broker = new ReefDbHelpBroker("reefdb.home.help"));
    }

    /**
     * Filterable campaign combo with reset and action buttons. setProperty names the model
     * property campaign, the same name as in this field's ValidatorField annotation. The
     * validatorLabel client property holds the same translated text as campaignLabel.
     * completeSetup later sets its icon, bean type and bean.
     */
    protected void createCampaignCombo() {
        objectMap.put("campaignCombo", campaignCombo = new ExtendedComboBox(this));
        campaignCombo.setName("campaignCombo");
        campaignCombo.setFilterable(true);
        campaignCombo.setShowDecorator(false);
        campaignCombo.setProperty("campaign");
        campaignCombo.setActionToolTipI18n("reefdb.common.unfilter");
        campaignCombo.setShowReset(true);
        campaignCombo.setShowActionButton(true);
        campaignCombo.putClientProperty("validatorLabel", I18n.t("reefdb.property.campaign"));
    }

    protected void createCampaignLabel() {
        objectMap.put("campaignLabel", campaignLabel = new JLabel());
        campaignLabel.setName("campaignLabel");
        campaignLabel.setText(I18n.t("reefdb.property.campaign"));
    }

    /**
     * The focus listener hands focus to the text area inside; see
     * doFocusGained__on__commentScrollPane.
     */
    protected void createCommentScrollPane() {
        objectMap.put("commentScrollPane", commentScrollPane = new JScrollPane());
        commentScrollPane.setName("commentScrollPane");
        commentScrollPane.addFocusListener((FocusListener) JAXXUtil.getEventListener(FocusListener.class, "focusGained", this, "doFocusGained__on__commentScrollPane"));
    }

    /**
     * Wraps at word boundaries. The 15 columns set only the preferred width, and the grid cell
     * stretches it further.
     */
    protected void createCommentaireGeneral() {
        objectMap.put("commentaireGeneral", commentaireGeneral = new JTextArea());
        commentaireGeneral.setName("commentaireGeneral");
        commentaireGeneral.setColumns(15);
        commentaireGeneral.setLineWrap(true);
        commentaireGeneral.setWrapStyleWord(true);
        commentaireGeneral.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__commentaireGeneral"));
    }

    protected void createCommentaireGeneralLabel() {
        objectMap.put("commentaireGeneralLabel", commentaireGeneralLabel = new JLabel());
        commentaireGeneralLabel.setName("commentaireGeneralLabel");
        commentaireGeneralLabel.setText(I18n.t("reefdb.property.comment"));
    }

    /**
     * Prefers two visible rows. Key releases go to doKeyReleased__on__commentairePositionnement.
     */
    protected void createCommentairePositionnement() {
        objectMap.put("commentairePositionnement", commentairePositionnement = new JTextArea());
        commentairePositionnement.setName("commentairePositionnement");
        commentairePositionnement.setColumns(15);
        commentairePositionnement.setLineWrap(true);
        commentairePositionnement.setWrapStyleWord(true);
        commentairePositionnement.setRows(2);
        commentairePositionnement.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__commentairePositionnement"));
    }

    protected void createCommentairePositionnementLabel() {
        objectMap.put("commentairePositionnementLabel", commentairePositionnementLabel = new JLabel());
        commentairePositionnementLabel.setName("commentairePositionnementLabel");
        commentairePositionnementLabel.setText(I18n.t("reefdb.property.comment"));
    }

    /**
     * Disabled and without a key listener, so the validation comment can only be displayed. Its
     * text comes from the commentaireValidation.text binding, and no binding enables it.
     */
    protected void createCommentaireValidation() {
        objectMap.put("commentaireValidation", commentaireValidation = new JTextArea());
        commentaireValidation.setName("commentaireValidation");
        commentaireValidation.setColumns(15);
        commentaireValidation.setLineWrap(true);
        commentaireValidation.setWrapStyleWord(true);
        commentaireValidation.setEnabled(false);
        commentaireValidation.setRows(2);
    }

    protected void createCommentaireValidationLabel() {
        objectMap.put("commentaireValidationLabel", commentaireValidationLabel = new JLabel());
        commentaireValidationLabel.setName("commentaireValidationLabel");
        commentaireValidationLabel.setText(I18n.t("reefdb.property.comment.validation"));
    }

    protected void createCycleDeVie() {
        objectMap.put("cycleDeVie", cycleDeVie = new Table());
        cycleDeVie.setName("cycleDeVie");
    }

    /**
     * Disabled at creation and never enabled in this class. The control, modification and
     * validation dates have date bindings but no enabled bindings.
     */
    protected void createDateControleEditor() {
        objectMap.put("dateControleEditor", dateControleEditor = new JDatePicker());
        dateControleEditor.setName("dateControleEditor");
        dateControleEditor.setEnabled(false);
        dateControleEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createDateControleObservationLabel() {
        objectMap.put("dateControleObservationLabel", dateControleObservationLabel = new JLabel());
        dateControleObservationLabel.setName("dateControleObservationLabel");
        dateControleObservationLabel.setText(I18n.t("reefdb.property.date.control"));
    }

    /**
     * The only date picker the user can edit. Its action events reach
     * doActionPerformed__on__dateEditor, and its enabled state follows the model's editable
     * property.
     */
    protected void createDateEditor() {
        objectMap.put("dateEditor", dateEditor = new JLocalDatePicker());
        dateEditor.setName("dateEditor");
        dateEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__dateEditor"));
        dateEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createDateModifEditor() {
        objectMap.put("dateModifEditor", dateModifEditor = new JDatePicker());
        dateModifEditor.setName("dateModifEditor");
        dateModifEditor.setEnabled(false);
        dateModifEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createDateModifObservationLabel() {
        objectMap.put("dateModifObservationLabel", dateModifObservationLabel = new JLabel());
        dateModifObservationLabel.setName("dateModifObservationLabel");
        dateModifObservationLabel.setText(I18n.t("reefdb.property.date.modification"));
    }

    protected void createDateValidationEditor() {
        objectMap.put("dateValidationEditor", dateValidationEditor = new JDatePicker());
        dateValidationEditor.setName("dateValidationEditor");
        dateValidationEditor.setEnabled(false);
        dateValidationEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createDateValidationObservationLabel() {
        objectMap.put("dateValidationObservationLabel", dateValidationObservationLabel = new JLabel());
        dateValidationObservationLabel.setName("dateValidationObservationLabel");
        dateValidationObservationLabel.setText(I18n.t("reefdb.property.date.validation"));
    }

    protected void createDetailsPanel() {
        objectMap.put("detailsPanel", detailsPanel = new JPanel());
        detailsPanel.setName("detailsPanel");
        detailsPanel.setLayout(new BorderLayout());
    }

    /**
     * Overridable factory, called during field initialisation. An override must not depend on
     * subclass fields or on any component, because none of them exists yet.
     */
    protected SurveyDetailsTabUIHandler createHandler() {
        return new SurveyDetailsTabUIHandler();
    }

    /**
     * Disabled text field; no binding in this class sets its text.
     */
    protected void createInputSaisisseur() {
        objectMap.put("inputSaisisseur", inputSaisisseur = new JTextField());
        inputSaisisseur.setName("inputSaisisseur");
        inputSaisisseur.setColumns(15);
        inputSaisisseur.setEnabled(false);
    }

    protected void createLatitudeLabel() {
        objectMap.put("latitudeLabel", latitudeLabel = new JLabel());
        latitudeLabel.setName("latitudeLabel");
        latitudeLabel.setText(I18n.t("reefdb.property.latitude"));
    }

    protected void createLatitudeMaxLabel() {
        objectMap.put("latitudeMaxLabel", latitudeMaxLabel = new JLabel());
        latitudeMaxLabel.setName("latitudeMaxLabel");
        latitudeMaxLabel.setText(I18n.t("reefdb.property.max"));
    }

    protected void createLatitudeMinLabel() {
        objectMap.put("latitudeMinLabel", latitudeMinLabel = new JLabel());
        latitudeMinLabel.setName("latitudeMinLabel");
        latitudeMinLabel.setText(I18n.t("reefdb.property.min"));
    }

    protected void createLibellePositionnementLabel() {
        objectMap.put("libellePositionnementLabel", libellePositionnementLabel = new JLabel());
        libellePositionnementLabel.setName("libellePositionnementLabel");
        libellePositionnementLabel.setText(I18n.t("reefdb.property.name"));
    }

    /**
     * Configured like the program and campaign combos. Its bean type, icon and bean are set only
     * in completeSetup, after the bindings are applied.
     */
    protected void createLocationCombo() {
        objectMap.put("locationCombo", locationCombo = new ExtendedComboBox(this));
        locationCombo.setName("locationCombo");
        locationCombo.setFilterable(true);
        locationCombo.setShowDecorator(false);
        locationCombo.setProperty("location");
        locationCombo.setActionToolTipI18n("reefdb.common.unfilter");
        locationCombo.setShowReset(true);
        locationCombo.setShowActionButton(true);
        locationCombo.putClientProperty("validatorLabel", I18n.t("reefdb.property.location"));
    }

    protected void createLocationCoordinatePanel() {
        objectMap.put("locationCoordinatePanel", locationCoordinatePanel = new Table());
        locationCoordinatePanel.setName("locationCoordinatePanel");
    }

    protected void createLocationLabel() {
        objectMap.put("locationLabel", locationLabel = new JLabel());
        locationLabel.setName("locationLabel");
        locationLabel.setText(I18n.t("reefdb.property.location"));
    }

    /**
     * All four location bounds editors start disabled with no popup or reset button, and no
     * binding enables them, so they only display the model's bounds. They differ in property name
     * and in the coordinate type that completeSetup sets.
     */
    protected void createLocationMaxLatitudeEditor() {
        objectMap.put("locationMaxLatitudeEditor", locationMaxLatitudeEditor = new CoordinateEditor(this));
        locationMaxLatitudeEditor.setName("locationMaxLatitudeEditor");
        locationMaxLatitudeEditor.setShowPopupButton(false);
        locationMaxLatitudeEditor.setProperty("locationMaxLatitude");
        locationMaxLatitudeEditor.setShowReset(false);
        locationMaxLatitudeEditor.setEnabled(false);
        locationMaxLatitudeEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createLocationMaxLongitudeEditor() {
        objectMap.put("locationMaxLongitudeEditor", locationMaxLongitudeEditor = new CoordinateEditor(this));
        locationMaxLongitudeEditor.setName("locationMaxLongitudeEditor");
        locationMaxLongitudeEditor.setShowPopupButton(false);
        locationMaxLongitudeEditor.setProperty("locationMaxLongitude");
        locationMaxLongitudeEditor.setShowReset(false);
        locationMaxLongitudeEditor.setEnabled(false);
        locationMaxLongitudeEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createLocationMinLatitudeEditor() {
        objectMap.put("locationMinLatitudeEditor", locationMinLatitudeEditor = new CoordinateEditor(this));
        locationMinLatitudeEditor.setName("locationMinLatitudeEditor");
        locationMinLatitudeEditor.setShowPopupButton(false);
        locationMinLatitudeEditor.setProperty("locationMinLatitude");
        locationMinLatitudeEditor.setShowReset(false);
        locationMinLatitudeEditor.setEnabled(false);
        locationMinLatitudeEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createLocationMinLongitudeEditor() {
        objectMap.put("locationMinLongitudeEditor", locationMinLongitudeEditor = new CoordinateEditor(this));
        locationMinLongitudeEditor.setName("locationMinLongitudeEditor");
        locationMinLongitudeEditor.setShowPopupButton(false);
        locationMinLongitudeEditor.setProperty("locationMinLongitude");
        locationMinLongitudeEditor.setShowReset(false);
        locationMinLongitudeEditor.setEnabled(false);
        locationMinLongitudeEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createLongitudeLabel() {
        objectMap.put("longitudeLabel", longitudeLabel = new JLabel());
        longitudeLabel.setName("longitudeLabel");
        longitudeLabel.setText(I18n.t("reefdb.property.longitude"));
    }

    protected void createLongitudeMaxLabel() {
        objectMap.put("longitudeMaxLabel", longitudeMaxLabel = new JLabel());
        longitudeMaxLabel.setName("longitudeMaxLabel");
        longitudeMaxLabel.setText(I18n.t("reefdb.property.max"));
    }

    protected void createLongitudeMinLabel() {
        objectMap.put("longitudeMinLabel", longitudeMinLabel = new JLabel());
        longitudeMinLabel.setName("longitudeMinLabel");
        longitudeMinLabel.setText(I18n.t("reefdb.property.min"));
    }

    /**
     * Key releases send the mnemonic through doKeyReleased__on__mnemoniqueEditor under property
     * name.
     */
    protected void createMnemoniqueEditor() {
        objectMap.put("mnemoniqueEditor", mnemoniqueEditor = new JTextField());
        mnemoniqueEditor.setName("mnemoniqueEditor");
        mnemoniqueEditor.setColumns(15);
        mnemoniqueEditor.addKeyListener((KeyListener) JAXXUtil.getEventListener(KeyListener.class, "keyReleased", this, "doKeyReleased__on__mnemoniqueEditor"));
    }

    protected void createMnemoniqueLabel() {
        objectMap.put("mnemoniqueLabel", mnemoniqueLabel = new JLabel());
        mnemoniqueLabel.setName("mnemoniqueLabel");
        mnemoniqueLabel.setText(I18n.t("reefdb.property.mnemonic"));
    }

    /**
     * Looks up the model by class in this object's context. When nothing is stored, model becomes
     * null, and the bindings skip their work.
     */
    protected void createModel() {
        objectMap.put("model", model = getContextValue(SurveyDetailsTabUIModel.class));
    }

    /**
     * setProperty names selectedObservers. The bean type and the model as bean are set in
     * completeSetup, and no binding in this class pushes a selection into it.
     */
    protected void createObserversDoubleList() {
        objectMap.put("observersDoubleList", observersDoubleList = new ExtendedBeanDoubleList());
        observersDoubleList.setName("observersDoubleList");
        observersDoubleList.setFilterable(true);
        observersDoubleList.setShowDecorator(false);
        observersDoubleList.setProperty("selectedObservers");
    }

    /**
     * Disabled list shown in the observersList card of observersPanel.
     */
    protected void createObserversList() {
        objectMap.put("observersList", observersList = new JList<>());
        observersList.setName("observersList");
        observersList.setEnabled(false);
    }

    /**
     * Needs observersPanelLayout to exist already, and initialize creates it earlier. If the order
     * were reversed, setLayout would receive null and the panel would not switch cards.
     */
    protected void createObserversPanel() {
        objectMap.put("observersPanel", observersPanel = new JPanel());
        observersPanel.setName("observersPanel");
        observersPanel.setLayout(observersPanelLayout);
    }

    /**
     * The layout receives this tab and the id observersPanel, not the panel itself, which does not
     * exist yet at this point.
     */
    protected void createObserversPanelLayout() {
        objectMap.put("observersPanelLayout", observersPanelLayout = new CardLayout2Ext(this, "observersPanel"));
    }

    protected void createPositionnementTable() {
        objectMap.put("positionnementTable", positionnementTable = new Table());
        positionnementTable.setName("positionnementTable");
    }

    protected void createPrecisionPositionnementLabel() {
        objectMap.put("precisionPositionnementLabel", precisionPositionnementLabel = new JLabel());
        precisionPositionnementLabel.setName("precisionPositionnementLabel");
        precisionPositionnementLabel.setText(I18n.t("reefdb.property.precision"));
    }

    /**
     * Unlike the location, program and campaign combos, the depth combo has no action button and
     * no validator field. It is also added to detailsTable without the JxLayer wrapper.
     */
    protected void createProfondeurEditor() {
        objectMap.put("profondeurEditor", profondeurEditor = new ExtendedComboBox(this));
        profondeurEditor.setName("profondeurEditor");
        profondeurEditor.setFilterable(true);
        profondeurEditor.setShowDecorator(false);
        profondeurEditor.setProperty("depth");
        profondeurEditor.setShowReset(true);
    }

    /**
     * Number type, popup settings and bean are set in completeSetup. The accepted input pattern
     * comes from the profondeurPreciseEditor.numberPattern binding.
     */
    protected void createProfondeurPreciseEditor() {
        objectMap.put("profondeurPreciseEditor", profondeurPreciseEditor = new NumberEditor(this));
        profondeurPreciseEditor.setName("profondeurPreciseEditor");
        profondeurPreciseEditor.setProperty("preciseDepth");
        profondeurPreciseEditor.setShowReset(true);
        profondeurPreciseEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createProfondeurPreciseLabel() {
        objectMap.put("profondeurPreciseLabel", profondeurPreciseLabel = new JLabel());
        profondeurPreciseLabel.setName("profondeurPreciseLabel");
        profondeurPreciseLabel.setText(I18n.t("reefdb.property.depth.precise"));
    }

    protected void createProgramCombo() {
        objectMap.put("programCombo", programCombo = new ExtendedComboBox(this));
        programCombo.setName("programCombo");
        programCombo.setFilterable(true);
        programCombo.setShowDecorator(false);
        programCombo.setProperty("program");
        programCombo.setActionToolTipI18n("reefdb.common.unfilter");
        programCombo.setShowReset(true);
        programCombo.setShowActionButton(true);
        programCombo.putClientProperty("validatorLabel", I18n.t("reefdb.property.program"));
    }

    protected void createProgramLabel() {
        objectMap.put("programLabel", programLabel = new JLabel());
        programLabel.setName("programLabel");
        programLabel.setText(I18n.t("reefdb.property.program"));
    }

    protected void createSaisisseurLabel() {
        objectMap.put("saisisseurLabel", saisisseurLabel = new JLabel());
        saisisseurLabel.setName("saisisseurLabel");
        saisisseurLabel.setText(I18n.t("reefdb.property.department.recorder"));
    }

    protected void createSelectionDateLabel() {
        objectMap.put("selectionDateLabel", selectionDateLabel = new JLabel());
        selectionDateLabel.setName("selectionDateLabel");
        selectionDateLabel.setText(I18n.t("reefdb.property.date"));
    }

    /**
     * Filterable combo of positioning systems. Its enabled state depends on editability and on
     * both survey coordinates; see the selectionPositionnementCombo.enabled binding.
     */
    protected void createSelectionPositionnementCombo() {
        objectMap.put("selectionPositionnementCombo", selectionPositionnementCombo = new ExtendedComboBox(this));
        selectionPositionnementCombo.setName("selectionPositionnementCombo");
        selectionPositionnementCombo.setFilterable(true);
        selectionPositionnementCombo.setShowDecorator(false);
        selectionPositionnementCombo.setProperty("positioning");
        selectionPositionnementCombo.setShowReset(true);
    }

    protected void createSelectionPrecisionLabel() {
        objectMap.put("selectionPrecisionLabel", selectionPrecisionLabel = new JLabel());
        selectionPrecisionLabel.setName("selectionPrecisionLabel");
    }

    protected void createSelectionProfondeurLabel() {
        objectMap.put("selectionProfondeurLabel", selectionProfondeurLabel = new JLabel());
        selectionProfondeurLabel.setName("selectionProfondeurLabel");
        selectionProfondeurLabel.setText(I18n.t("reefdb.property.depth"));
    }

    protected void createSurveyCoordinatePanel() {
        objectMap.put("surveyCoordinatePanel", surveyCoordinatePanel = new Table());
        surveyCoordinatePanel.setName("surveyCoordinatePanel");
    }

    /**
     * Created early so the block binding has a target. Only its colour is configured later, in
     * completeSetup.
     */
    protected void createSurveyDetailsBlockLayer() {
        objectMap.put("surveyDetailsBlockLayer", surveyDetailsBlockLayer = new WaitBlockingLayerUI());
    }

    /**
     * Unlike the location bounds editors, the survey coordinate editors have reset buttons and
     * enabled bindings. Their popup behaviour comes from configuration in completeSetup.
     */
    protected void createSurveyLatitudeEditor() {
        objectMap.put("surveyLatitudeEditor", surveyLatitudeEditor = new CoordinateEditor(this));
        surveyLatitudeEditor.setName("surveyLatitudeEditor");
        surveyLatitudeEditor.setProperty("latitude");
        surveyLatitudeEditor.setShowReset(true);
        surveyLatitudeEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createSurveyLatitudeLabel() {
        objectMap.put("surveyLatitudeLabel", surveyLatitudeLabel = new JLabel());
        surveyLatitudeLabel.setName("surveyLatitudeLabel");
        surveyLatitudeLabel.setText(I18n.t("reefdb.survey.coordinates.latitude"));
    }

    protected void createSurveyLongitudeEditor() {
        objectMap.put("surveyLongitudeEditor", surveyLongitudeEditor = new CoordinateEditor(this));
        surveyLongitudeEditor.setName("surveyLongitudeEditor");
        surveyLongitudeEditor.setProperty("longitude");
        surveyLongitudeEditor.setShowReset(true);
        surveyLongitudeEditor.putClientProperty("selectOnFocus", true);
    }

    protected void createSurveyLongitudeLabel() {
        objectMap.put("surveyLongitudeLabel", surveyLongitudeLabel = new JLabel());
        surveyLongitudeLabel.setName("surveyLongitudeLabel");
        surveyLongitudeLabel.setText(I18n.t("reefdb.survey.coordinates.longitude"));
    }

    /**
     * Action events reach doActionPerformed__on__timeEditor. The shown value is set through
     * setTimeInSecond from the model's time.
     */
    protected void createTimeEditor() {
        objectMap.put("timeEditor", timeEditor = new LocalTimeEditor());
        timeEditor.setName("timeEditor");
        timeEditor.setColumns(15);
        timeEditor.addActionListener((ActionListener) JAXXUtil.getEventListener(ActionListener.class, "actionPerformed", this, "doActionPerformed__on__timeEditor"));
    }

    /**
     * Validator for the model class, created with a null context and an empty scope array. It
     * receives its bean in addChildrenToValidator.
     */
    protected void createValidator() {
        objectMap.put("validator", validator = SwingValidator.newValidator(SurveyDetailsTabUIModel.class, null, new NuitonValidatorScope[0]));
    }

    /**
     * Second phase of construction, run once every component exists. It sets allComponentsCreated
     * first so that the addChildrenTo calls below actually add children. The tree is assembled
     * from the top down; then bindings are applied; then bean types, beans, borders and label
     * links are set. Validators are detected and installed last, after the validator has its bean.
     */
    private void completeSetup() {
        allComponentsCreated = true;
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // add children to main container
        addChildrenToSurveyDetailsTabUI();
        // add children to validator
        addChildrenToValidator();

        // add children to detailsPanel
        addChildrenToDetailsPanel();
        // detailsTable grid, five rows. Row 0: location over columns 1 to 3, then date and time in
        // columns 5 and 6. Row 1: program, then mnemonic over columns 5 and 6. Row 2: depth and
        // precise depth. Row 3: campaign. Row 4: general comment. observersPanel covers columns 4
        // to 6 of rows 2 to 4 and is the only cell with weighty 1.0, so it alone takes spare
        // height.
        detailsTable.add(locationLabel, new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        // weightx 0.5 here against 0.25 on date and time gives the wide combos a larger share of
        // spare width than the two narrow editors.
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(locationCombo), new GridBagConstraints(1, 0, 3, 1, 0.5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(selectionDateLabel, new GridBagConstraints(4, 0, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(dateEditor), new GridBagConstraints(5, 0, 1, 1, 0.25, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(timeEditor), new GridBagConstraints(6, 0, 1, 1, 0.25, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(programLabel, new GridBagConstraints(0, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(programCombo), new GridBagConstraints(1, 1, 3, 1, 0.5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(mnemoniqueLabel, new GridBagConstraints(4, 1, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(mnemoniqueEditor), new GridBagConstraints(5, 1, 2, 1, 0.5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(selectionProfondeurLabel, new GridBagConstraints(0, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(profondeurEditor, new GridBagConstraints(1, 2, 1, 1, 0.25, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(profondeurPreciseLabel, new GridBagConstraints(2, 2, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(profondeurPreciseEditor), new GridBagConstraints(3, 2, 1, 1, 0.25, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(observersPanel, new GridBagConstraints(4, 2, 3, 3, 0.5, 1.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(campaignLabel, new GridBagConstraints(0, 3, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(campaignCombo), new GridBagConstraints(1, 3, 3, 1, 0.5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(commentaireGeneralLabel, new GridBagConstraints(0, 4, 1, 1, 0.0, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));
        detailsTable.add(SwingUtil.boxComponentWithJxLayer(commentScrollPane), new GridBagConstraints(1, 4, 3, 1, 0.5, 0.0,
                GridBagConstraints.CENTER, GridBagConstraints.BOTH, new Insets(3, 3, 3, 3), 0, 0));

        // add children to observersPanel
        addChildrenToObserversPanel();

        // add children to observersListScrollPane
        observersListScrollPane.getViewport().add(observersList);

        // add children to commentScrollPane
        addChildrenToCommentScrollPane();

        // add children to bottomPanel
        addChildrenToBottomPanel();

        // add children to coordinatesPanel
        coordinatesPanel.add(locationCoordinatePanel);
        // coordinatesPanel uses GridLayout(1, 0): one row, with one column per child. With the
        // location bounds, survey coordinates and positioning tables added, it shows three
        // equal-width columns in that order.
        coordinatesPanel.add(surveyCoordinatePanel);
        // The remaining containers without an addChildrenTo method (this panel, both comment
        // scroll panes and lifeCyclePanel) get their children directly in the lines that follow.
        coordinatesPanel.add(positionnementTable);
        // add children to locationCoordinatePanel
        addChildrenToLocationCoordinatePanel();
        // add children to surveyCoordinatePanel
        addChildrenToSurveyCoordinatePanel();
        // add children to positionnementTable
        addChildrenToPositionnementTable();

        // add children to positionnementCommentScrollPane
        positionnementCommentScrollPane.getViewport().add(commentairePositionnement);

        // add children to lifeCyclePanel
        lifeCyclePanel.add(cycleDeVie);
        // add children to cycleDeVie
        addChildrenToCycleDeVie();

        // add children to validationCommentScrollPane
        validationCommentScrollPane.getViewport().add(SwingUtil.boxComponentWithJxLayer(commentaireValidation));

        // Applies every registered binding now that all target components exist. Each binding
        // attaches its listeners and writes the model's current value into its component. This
        // runs before the combos and editors receive their bean type and bean just below.
        JAXXUtil.applyDataBinding(this, bindings.keySet());
        locationCombo.setBeanType(LocationDTO.class);
        programCombo.setBeanType(ProgramDTO.class);
        profondeurEditor.setBeanType(DepthDTO.class);
        // Padding of 5 pixels on each side around the observer list. Further down, the two comment
        // scroll panes have their borders removed.
        observersListScrollPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 5, 5));
        observersDoubleList.setBeanType(PersonDTO.class);
        campaignCombo.setBeanType(CampaignDTO.class);
        selectionPositionnementCombo.setBeanType(PositioningSystemDTO.class);
        positionnementCommentScrollPane.setBorder(null);
        validationCommentScrollPane.setBorder(null);
        // Takes the blocking colour from the handler's configuration, so the handler must return a
        // configuration by this point.
        surveyDetailsBlockLayer.setBlockingColor(handler.getConfig().getColorBlockingLayer());
        // Each setLabelFor below ties a label to its editor, so the label's mnemonic moves focus
        // there and assistive tools read the label as the editor's name.
        locationLabel.setLabelFor(locationCombo);
        locationCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
        // Each editor gets the model as its bean; together with the property name set when it was
        // created, this names the model property the editor works on.
        locationCombo.setBean(model);
        selectionDateLabel.setLabelFor(dateEditor);
        programLabel.setLabelFor(programCombo);
        programCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
        programCombo.setBean(model);
        mnemoniqueLabel.setLabelFor(mnemoniqueEditor);
        selectionProfondeurLabel.setLabelFor(profondeurEditor);
        profondeurEditor.setBean(model);
        profondeurPreciseLabel.setLabelFor(profondeurPreciseEditor);
        // Popup behaviour and the popup button follow configuration. The number type is Double,
        // and together with the pattern binding this accepts values such as 12.5.
        profondeurPreciseEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        profondeurPreciseEditor.setNumberType(Double.class);
        profondeurPreciseEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
        profondeurPreciseEditor.setBean(model);
        // Titled borders are set here and below for the observers panel, the location bounds, the
        // survey coordinates, the positioning table and the life-cycle grid.
        observersPanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.survey.observers.title")));
        observersDoubleList.setBean(model);
        campaignLabel.setLabelFor(campaignCombo);
        campaignCombo.setIcon(SwingUtil.createActionIcon("unfilter"));
        campaignCombo.setBean(model);
        commentaireGeneralLabel.setLabelFor(commentaireGeneral);
        locationCoordinatePanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.survey.locationCoordinates.title")));
        latitudeMinLabel.setLabelFor(locationMinLatitudeEditor);
        locationMinLatitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        // Each bounds editor gets the coordinate type that matches its place: minimum and maximum
        // latitude, then minimum and maximum longitude.
        locationMinLatitudeEditor.setCoordinateType(CoordinateEditor.CoordinateType.LATITUDE_MIN);
        locationMinLatitudeEditor.setBean(model);
        latitudeMaxLabel.setLabelFor(locationMaxLatitudeEditor);
        locationMaxLatitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        locationMaxLatitudeEditor.setCoordinateType(CoordinateEditor.CoordinateType.LATITUDE_MAX);
        locationMaxLatitudeEditor.setBean(model);
        longitudeMinLabel.setLabelFor(locationMinLongitudeEditor);
        locationMinLongitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        locationMinLongitudeEditor.setCoordinateType(CoordinateEditor.CoordinateType.LONGITUDE_MIN);
        locationMinLongitudeEditor.setBean(model);
        longitudeMaxLabel.setLabelFor(locationMaxLongitudeEditor);
        locationMaxLongitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        locationMaxLongitudeEditor.setCoordinateType(CoordinateEditor.CoordinateType.LONGITUDE_MAX);
        locationMaxLongitudeEditor.setBean(model);
        surveyCoordinatePanel.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.survey.coordinates.title")));
        surveyLatitudeLabel.setLabelFor(surveyLatitudeEditor);
        surveyLatitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        // The survey editors take their popup button from configuration, while the location bounds
        // editors hide it from creation.
        surveyLatitudeEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
        surveyLatitudeEditor.setCoordinateType(CoordinateEditor.CoordinateType.LATITUDE_MIN);
        surveyLatitudeEditor.setBean(model);
        surveyLongitudeLabel.setLabelFor(surveyLongitudeEditor);
        surveyLongitudeEditor.setAutoPopup(handler.getConfig().isAutoPopupNumberEditor());
        surveyLongitudeEditor.setShowPopupButton(handler.getConfig().isShowNumberEditorButton());
        surveyLongitudeEditor.setCoordinateType(CoordinateEditor.CoordinateType.LONGITUDE_MIN);
        surveyLongitudeEditor.setBean(model);
        positionnementTable.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.survey.positioning.title")));
        libellePositionnementLabel.setLabelFor(selectionPositionnementCombo);
        selectionPositionnementCombo.setBean(model);
        // The precision label points to another label, selectionPrecisionLabel, and not to an
        // editor.
        precisionPositionnementLabel.setLabelFor(selectionPrecisionLabel);
        commentairePositionnementLabel.setLabelFor(commentairePositionnement);
        cycleDeVie.setBorder(BorderFactory.createTitledBorder(I18n.t("reefdb.survey.lifeCycle.title")));
        saisisseurLabel.setLabelFor(inputSaisisseur);
        dateModifObservationLabel.setLabelFor(dateModifEditor);
        dateControleObservationLabel.setLabelFor(dateControleEditor);
        dateValidationObservationLabel.setLabelFor(dateValidationEditor);
        commentaireValidationLabel.setLabelFor(commentaireValidation);
        // The detected ids replace the empty list, so getValidator works from here on. installUI
        // runs after the components are in the tree and the validator has its bean.
        validatorIds = SwingValidatorUtil.detectValidators(this);
        SwingValidatorUtil.installUI(this);
    }

    /**
     * Creates every component in a fixed order, then assembles them. Order matters where one step
     * uses another's result: the model is read from the context before anything else,
     * observersPanelLayout exists before observersPanel, and every binding is registered before
     * completeSetup applies them. Once allComponentsCreated is true, a further call returns at
     * once.
     */
    private void initialize() {
        if (allComponentsCreated) {
            return;
        }
        if (log.isDebugEnabled()) {
            log.debug(this);
        }

        // init beforeInitialize

        handler.beforeInit(this);

        // Runs after handler.beforeInit, so anything that hook stores in the context is visible to
        // createModel just below. The root panel is stored under its own id first.
        this.objectMap.put("surveyDetailsTabUI", surveyDetailsTabUI);
        createModel();
        createBroker();
        createValidator();
        createObserversPanelLayout();
        createSurveyDetailsBlockLayer();
        createDetailsPanel();
        // detailsTable has no create method; it is built inline under id $Table0.
        objectMap.put("$Table0", detailsTable = new Table());
        detailsTable.setName("$Table0");
        createLocationLabel();
        createLocationCombo();
        createSelectionDateLabel();
        createDateEditor();
        createTimeEditor();
        createProgramLabel();
        createProgramCombo();
        createMnemoniqueLabel();
        createMnemoniqueEditor();
        createSelectionProfondeurLabel();
        createProfondeurEditor();
        createProfondeurPreciseLabel();
        createProfondeurPreciseEditor();
        createObserversPanel();
        // Scroll pane for the disabled observer list, id $JScrollPane0.
        objectMap.put("$JScrollPane0", observersListScrollPane = new JScrollPane());
        observersListScrollPane.setName("$JScrollPane0");
        createObserversList();
        createObserversDoubleList();
        createCampaignLabel();
        createCampaignCombo();
        createCommentaireGeneralLabel();
        createCommentScrollPane();
        createCommentaireGeneral();
        createBottomPanel();
        // GridLayout(1, 0): a single row whose column count comes from the number of children.
        objectMap.put("$JPanel0", coordinatesPanel = new JPanel());
        coordinatesPanel.setName("$JPanel0");
        coordinatesPanel.setLayout(new GridLayout(1, 0));
        createLocationCoordinatePanel();
        createLatitudeLabel();
        createLatitudeMinLabel();
        createLocationMinLatitudeEditor();
        createLatitudeMaxLabel();
        createLocationMaxLatitudeEditor();
        createLongitudeLabel();
        createLongitudeMinLabel();
        createLocationMinLongitudeEditor();
        createLongitudeMaxLabel();
        createLocationMaxLongitudeEditor();
        createSurveyCoordinatePanel();
        createSurveyLatitudeLabel();
        createSurveyLatitudeEditor();
        createSurveyLongitudeLabel();
        createSurveyLongitudeEditor();
        createPositionnementTable();
        createLibellePositionnementLabel();
        createSelectionPositionnementCombo();
        createPrecisionPositionnementLabel();
        createSelectionPrecisionLabel();
        createCommentairePositionnementLabel();
        // The id $JScrollPane1 is the one named in doFocusGained__on__$JScrollPane1. That listener
        // forwards focus to commentairePositionnement, which is created next.
        objectMap.put("$JScrollPane1", positionnementCommentScrollPane = new JScrollPane());
        positionnementCommentScrollPane.setName("$JScrollPane1");
        positionnementCommentScrollPane.addFocusListener((FocusListener) JAXXUtil.getEventListener(FocusListener.class, "focusGained", this, "doFocusGained__on__$JScrollPane1"));
        createCommentairePositionnement();
        // BorderLayout, so the life-cycle grid added in completeSetup fills the panel's centre.
        objectMap.put("$JPanel1", lifeCyclePanel = new JPanel());
        lifeCyclePanel.setName("$JPanel1");
        lifeCyclePanel.setLayout(new BorderLayout());
        createCycleDeVie();
        createSaisisseurLabel();
        createInputSaisisseur();
        createDateModifObservationLabel();
        createDateModifEditor();
        createDateControleObservationLabel();
        createDateControleEditor();
        createDateValidationObservationLabel();
        createDateValidationEditor();
        createCommentaireValidationLabel();
        // Holds the read-only validation comment; completeSetup removes its border.
        objectMap.put("$JScrollPane2", validationCommentScrollPane = new JScrollPane());
        validationCommentScrollPane.setName("$JScrollPane2");
        createCommentaireValidation();
        // The tab's own name, layout and panel type are set after all children are created and
        // before completeSetup adds them.
        setName("surveyDetailsTabUI");
        setLayout(new BorderLayout());
        surveyDetailsTabUI.putClientProperty("panelType", "edition");
        // Bindings are only registered here. completeSetup applies them once the components are
        // assembled.
        registerDefaultBindings();
        // handler.afterInit follows, so the handler sees a fully assembled tab with bindings
        // applied and validators installed.
        completeSetup();

        // init afterInitialize
        handler.afterInit(this);
    }

    /**
     * Registers one binding per component property that follows the model. Each DefaultJAXXBinding
     * has three parts: applyDataBinding adds a listener for the named model property,
     * processDataBinding copies that property into the component, and removeDataBinding removes
     * the listener again. All three skip their work while model is null.
     */
    private void registerDefaultBindings() {
        // Shows the blocking overlay while the model's loading property is true and removes it
        // when loading becomes false.
        registerDataBinding(new DefaultJAXXBinding(this, "surveyDetailsBlockLayer.block", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("loading", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    surveyDetailsBlockLayer.setBlock(model.isLoading());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("loading", this);
                }
            }
        });
        // Keeps the location combo's selection equal to model.getLocation each time the location
        // property changes.
        registerDataBinding(new DefaultJAXXBinding(this, "locationCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("location", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    locationCombo.setSelectedItem(model.getLocation());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("location", this);
                }
            }
        });
        // Enabled-state bindings like this one follow editable. A single change of that property
        // turns on or off location, date, time, program, mnemonic, depth, precise depth,
        // observers, campaign, both comments and both survey coordinates, and, under extra
        // conditions, the positioning combo.
        registerDataBinding(new DefaultJAXXBinding(this, "locationCombo.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    locationCombo.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Copies the model's date into the picker as a local date. It is the reverse of
        // doActionPerformed__on__dateEditor, which reports changes in the picker under the same
        // property name.
        registerDataBinding(new DefaultJAXXBinding(this, "dateEditor.localDate", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("date", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    dateEditor.setLocalDate(model.getDate());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("date", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "dateEditor.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    dateEditor.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Copies the model's time into the time editor through setTimeInSecond whenever the time
        // property changes.
        registerDataBinding(new DefaultJAXXBinding(this, "timeEditor.timeInSecond", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("time", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    timeEditor.setTimeInSecond(model.getTime());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("time", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "timeEditor.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    timeEditor.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Keeps the program combo's selection equal to model.getProgram.
        registerDataBinding(new DefaultJAXXBinding(this, "programCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("program", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    programCombo.setSelectedItem(model.getProgram());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("program", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "programCombo.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    programCombo.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Writes the model's name into the mnemonic field. Typed changes go back through
        // doKeyReleased__on__mnemoniqueEditor under the same property name.
        registerDataBinding(new DefaultJAXXBinding(this, "mnemoniqueEditor.text", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("name", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    SwingUtil.setText(mnemoniqueEditor, model.getName());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("name", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "mnemoniqueEditor.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    mnemoniqueEditor.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Keeps the depth combo's selection equal to model.getDepth.
        registerDataBinding(new DefaultJAXXBinding(this, "profondeurEditor.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("depth", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    profondeurEditor.setSelectedItem(model.getDepth());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("depth", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "profondeurEditor.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    profondeurEditor.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Sets a fixed pattern for precise depth: at most six digits before the point and at most
        // one after it. Examples: 123456.7 fits, 12.34 does not (two decimals), and 1234567 does
        // not (seven digits). The pattern is the same each time this runs.
        registerDataBinding(new SimpleJAXXObjectBinding(this, "profondeurPreciseEditor.numberPattern", true, new String[]{"DECIMAL1_PATTERN"}) {
            @Override
            public void processDataBinding() {
                profondeurPreciseEditor.setNumberPattern("\\d{0,6}(\\.\\d{0,1})?");
            }
        });
        // Copies the model's preciseDepth into the number editor when that property changes.
        registerDataBinding(new DefaultJAXXBinding(this, "profondeurPreciseEditor.numberValue", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("preciseDepth", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    profondeurPreciseEditor.setNumberValue(model.getPreciseDepth());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("preciseDepth", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "profondeurPreciseEditor.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    profondeurPreciseEditor.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Only the enabled state of the observer selector is bound here; no binding in this class
        // sets which people are selected.
        registerDataBinding(new DefaultJAXXBinding(this, "observersDoubleList.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    observersDoubleList.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Keeps the campaign combo's selection equal to model.getCampaign.
        registerDataBinding(new DefaultJAXXBinding(this, "campaignCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("campaign", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    campaignCombo.setSelectedItem(model.getCampaign());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("campaign", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "campaignCombo.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    campaignCombo.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Writes the model's comment into the general comment area. Typed changes go back through
        // doKeyReleased__on__commentaireGeneral.
        registerDataBinding(new DefaultJAXXBinding(this, "commentaireGeneral.text", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("comment", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    SwingUtil.setText(commentaireGeneral, model.getComment());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("comment", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "commentaireGeneral.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    commentaireGeneral.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // The four location bounds editors have value bindings only, with no enabled binding, so
        // they stay disabled as their create methods left them.
        registerDataBinding(new DefaultJAXXBinding(this, "locationMinLatitudeEditor.numberValue", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("locationMinLatitude", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    locationMinLatitudeEditor.setNumberValue(model.getLocationMinLatitude());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("locationMinLatitude", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "locationMaxLatitudeEditor.numberValue", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("locationMaxLatitude", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    locationMaxLatitudeEditor.setNumberValue(model.getLocationMaxLatitude());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("locationMaxLatitude", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "locationMinLongitudeEditor.numberValue", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("locationMinLongitude", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    locationMinLongitudeEditor.setNumberValue(model.getLocationMinLongitude());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("locationMinLongitude", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "locationMaxLongitudeEditor.numberValue", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("locationMaxLongitude", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    locationMaxLongitudeEditor.setNumberValue(model.getLocationMaxLongitude());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("locationMaxLongitude", this);
                }
            }
        });
        // Survey latitude value. A change of latitude also re-runs the positioning combo's enabled
        // rule, because that binding listens to latitude too.
        registerDataBinding(new DefaultJAXXBinding(this, "surveyLatitudeEditor.numberValue", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("latitude", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    surveyLatitudeEditor.setNumberValue(model.getLatitude());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("latitude", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "surveyLatitudeEditor.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    surveyLatitudeEditor.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Survey longitude value. Like latitude, it also re-runs the positioning combo's enabled
        // rule.
        registerDataBinding(new DefaultJAXXBinding(this, "surveyLongitudeEditor.numberValue", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("longitude", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    surveyLongitudeEditor.setNumberValue(model.getLongitude());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("longitude", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "surveyLongitudeEditor.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    surveyLongitudeEditor.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Keeps the positioning combo's selection equal to model.getPositioning.
        registerDataBinding(new DefaultJAXXBinding(this, "selectionPositionnementCombo.selectedItem", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("positioning", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    selectionPositionnementCombo.setSelectedItem(model.getPositioning());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("positioning", this);
                }
            }
        });
        // The positioning combo is enabled only when the model is editable and both survey
        // coordinates are set. Because the binding listens to editable, latitude and longitude, a
        // change in any of them re-runs the rule. Example: editable true, latitude 47.2 and
        // longitude null give false; once longitude becomes -3.1, the longitude event re-runs the
        // rule and it gives true.
        registerDataBinding(new DefaultJAXXBinding(this, "selectionPositionnementCombo.enabled", true, true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("latitude", this);
                }
                if (model != null) {
                    model.addPropertyChangeListener("longitude", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    selectionPositionnementCombo.setEnabled(model.isEditable() && model.getLatitude() != null && model.getLongitude() != null);
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("latitude", this);
                }
                if (model != null) {
                    model.removePropertyChangeListener("longitude", this);
                }
            }
        });
        // Writes the model's positioningComment into its area. Typed changes go back through
        // doKeyReleased__on__commentairePositionnement.
        registerDataBinding(new DefaultJAXXBinding(this, "commentairePositionnement.text", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("positioningComment", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    SwingUtil.setText(commentairePositionnement, model.getPositioningComment());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("positioningComment", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "commentairePositionnement.enabled", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("editable", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    commentairePositionnement.setEnabled(model.isEditable());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("editable", this);
                }
            }
        });
        // Life-cycle dates: modification, control and validation, copied from updateDate,
        // controlDate and validationDate into disabled pickers. Nothing in this class writes them
        // back to the model.
        registerDataBinding(new DefaultJAXXBinding(this, "dateModifEditor.date", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("updateDate", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    dateModifEditor.setDate(model.getUpdateDate());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("updateDate", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "dateControleEditor.date", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("controlDate", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    dateControleEditor.setDate(model.getControlDate());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("controlDate", this);
                }
            }
        });
        registerDataBinding(new DefaultJAXXBinding(this, "dateValidationEditor.date", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("validationDate", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    dateValidationEditor.setDate(model.getValidationDate());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("validationDate", this);
                }
            }
        });
        // Fills the disabled validation comment from validationComment. As with the life-cycle
        // dates, this class has no path that writes it back to the model.
        registerDataBinding(new DefaultJAXXBinding(this, "commentaireValidation.text", true) {
            @Override
            public void applyDataBinding() {
                if (model != null) {
                    model.addPropertyChangeListener("validationComment", this);
                }
            }

            @Override
            public void processDataBinding() {
                if (model != null) {
                    SwingUtil.setText(commentaireValidation, model.getValidationComment());
                }
            }

            @Override
            public void removeDataBinding() {
                if (model != null) {
                    model.removePropertyChangeListener("validationComment", this);
                }
            }
        });
    }

}
