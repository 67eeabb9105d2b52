package com.nornelix.daqiandy.dataplatform

/** A report of the data platform, as FilmOrAdViewingTimeUploadReportProvider builds it. */
class FilmOrAdViewingTimeUploadReport
