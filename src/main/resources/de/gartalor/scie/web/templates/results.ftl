<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>SCIE - ${analysis_filename!""}</title>
<style>.e { border-radius: 2px; }</style>
</head>
<body>
<h1>${analysis_filename!""}</h1>
<p><a id="json" download="${analysis_filename!"result"}.json" href="#">Download JSON</a> | <a href="upload.html">Upload another document</a></p>
${analysis_result!""}
<script id="analysis_json" type="application/json">${analysis_json!"{}"}</script>
<script>
document.getElementById("json").href = URL.createObjectURL(new Blob(
    [document.getElementById("analysis_json").textContent], {type: "application/json"}));
</script>
</body>
</html>
