package fr.lorlerex.reefdb.dto.enums;

/**
 * <p>The types of the context filters, each with the id that a filter's filterTypeId holds.</p>
 */
public enum FilterTypeValues {

    /**
     * Ids run 1 to 11 and are what filterTypeId holds; ordinal() is one less, so compare ids, not
     * ordinals.
     */
    LOCATION(1),
    PMFM(2),
    PROGRAM(3),
    CAMPAIGN(4),
    DEPARTMENT(5),
    USER(6),
    TAXON(7),
    TAXON_GROUP(8),
    SAMPLING_EQUIPMENT(9),
    ANALYSIS_INSTRUMENT(10),
    PERIOD(11);

    private final Integer filterTypeId;

    FilterTypeValues(Integer filterTypeId) {
        this.filterTypeId = filterTypeId;
    }

    public Integer getFilterTypeId() {
        return filterTypeId;
    }
}
