package rowing

/** The asynchronous operation Application registers under the name "BuildRowerBundleOp". */
class BuildRowerBundleOp
