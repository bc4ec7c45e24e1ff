package com.google.android.gms.crypto;

/**
 * The working state that RoundOps reads and rewrites: one 32-bit word a field, each worked on bit
 * by bit. Numbers that RoundOps never names have no field.
 */
final class CipherState {
    int v1, v2, v3, v4, v5, v6, v7, v8, v9, v10;
    int v11, v12, v13, v14, v15, v16, v17, v18, v19, v20;
    int v21, v22, v23, v24, v25, v26, v27, v28, v29, v30;
    int v31, v32, v33, v34, v35, v36, v37, v38, v39, v40;
    int v41, v42, v44, v45, v46, v47, v48, v49, v50, v51;
    int v52, v53, v54, v55, v56, v57, v58, v59, v60, v61;
    int v62, v63, v64, v65, v66, v67, v68, v69, v70, v71;
    int v72, v73, v74, v75, v76, v77, v79, v81, v82, v83;
    int v85, v86, v88, v89, v90, v92, v93, v94, v95, v96;
    int v97, v99, v100, v101, v102, v103, v104, v105, v107, v108;
    int v109, v110, v111, v112, v113, v114, v115, v116, v118, v119;
    int v120, v121, v122, v123, v124, v125, v126, v127, v128, v129;
    int v130, v131, v132, v133, v134, v135, v136, v137, v138, v139;
    int v140, v141, v142, v144, v145, v149, v150, v152, v155, v157;
    int v158, v159, v164, v165, v166, v167, v168, v169, v172, v174;
    int v175, v176, v178, v179;
}
