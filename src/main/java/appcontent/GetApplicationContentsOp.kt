package appcontent

/** The asynchronous operation Application registers under the name "GetApplicationContentsOp". */
class GetApplicationContentsOp
