/*
 * Holds one measurement: its pmfm, a numerical value, a qualitative value, a taxon group, a taxon,
 * an analyst department, an individual id and a comment. Each setter captures the old value
 * through its getter, assigns the field, then fires a property change under the key from
 * MeasurementDTO, in that order. The event therefore carries both values, and listeners that read
 * the bean see the new one.
 */
package fr.lorlerex.reefdb.dto.data.measurement;

import fr.lorlerex.reefdb.dto.AbstractReefDbBean;
import fr.lorlerex.reefdb.dto.referential.DepartmentDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonDTO;
import fr.lorlerex.reefdb.dto.referential.TaxonGroupDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.PmfmDTO;
import fr.lorlerex.reefdb.dto.referential.pmfm.QualitativeValueDTO;

/**
 * <p>MeasurementDTOBean class.</p>
 */
public class MeasurementDTOBean extends AbstractReefDbBean implements MeasurementDTO {

    private static final long serialVersionUID = 1L;

    protected PmfmDTO pmfm;

    /**
     * The value is a boxed Double, so null means no value and stays distinct from 0.0.
     */
    protected Double numericalValue;

    protected QualitativeValueDTO qualitativeValue;

    protected TaxonGroupDTO taxonGroup;

    protected TaxonDTO taxon;

    protected DepartmentDTO analyst;

    /**
     * This is a boxed Integer, so null and 0 are different states for the individual id.
     */
    protected Integer individualId;

    protected String comment;

    @Override
    public PmfmDTO getPmfm() {
        return pmfm;
    }

    @Override
    public void setPmfm(PmfmDTO pmfm) {
        PmfmDTO oldValue = getPmfm();
        this.pmfm = pmfm;
        firePropertyChange(PROPERTY_PMFM, oldValue, pmfm);
    }

    @Override
    public Double getNumericalValue() {
        return numericalValue;
    }

    @Override
    public void setNumericalValue(Double numericalValue) {
        // Example: with numericalValue null, setNumericalValue(2.5) stores 2.5 and fires
        // "numericalValue" with old value null and new value 2.5. A following
        // setNumericalValue(null) fires with old value 2.5 and new value null.
        Double oldValue = getNumericalValue();
        this.numericalValue = numericalValue;
        firePropertyChange(PROPERTY_NUMERICAL_VALUE, oldValue, numericalValue);
    }

    @Override
    public QualitativeValueDTO getQualitativeValue() {
        return qualitativeValue;
    }

    @Override
    public void setQualitativeValue(QualitativeValueDTO qualitativeValue) {
        // The numerical and qualitative setters are independent, and setting one leaves the other
        // field unchanged.
        QualitativeValueDTO oldValue = getQualitativeValue();
        this.qualitativeValue = qualitativeValue;
        firePropertyChange(PROPERTY_QUALITATIVE_VALUE, oldValue, qualitativeValue);
    }

    @Override
    public TaxonGroupDTO getTaxonGroup() {
        return taxonGroup;
    }

    @Override
    public void setTaxonGroup(TaxonGroupDTO taxonGroup) {
        TaxonGroupDTO oldValue = getTaxonGroup();
        this.taxonGroup = taxonGroup;
        firePropertyChange(PROPERTY_TAXON_GROUP, oldValue, taxonGroup);
    }

    @Override
    public TaxonDTO getTaxon() {
        return taxon;
    }

    @Override
    public void setTaxon(TaxonDTO taxon) {
        // The taxon and the taxon group are stored separately; this setter does not touch or check
        // taxonGroup.
        TaxonDTO oldValue = getTaxon();
        this.taxon = taxon;
        firePropertyChange(PROPERTY_TAXON, oldValue, taxon);
    }

    @Override
    public DepartmentDTO getAnalyst() {
        return analyst;
    }

    @Override
    public void setAnalyst(DepartmentDTO analyst) {
        DepartmentDTO oldValue = getAnalyst();
        this.analyst = analyst;
        firePropertyChange(PROPERTY_ANALYST, oldValue, analyst);
    }

    @Override
    public Integer getIndividualId() {
        return individualId;
    }

    @Override
    public void setIndividualId(Integer individualId) {
        Integer oldValue = getIndividualId();
        this.individualId = individualId;
        firePropertyChange(PROPERTY_INDIVIDUAL_ID, oldValue, individualId);
    }

    @Override
    public String getComment() {
        return comment;
    }

    @Override
    public void setComment(String comment) {
        String oldValue = getComment();
        this.comment = comment;
        firePropertyChange(PROPERTY_COMMENT, oldValue, comment);
    }
}
