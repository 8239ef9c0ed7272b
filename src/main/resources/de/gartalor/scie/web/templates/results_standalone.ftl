<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>SCIE - ${analysis_filename!""}</title>
<style>.e { border-radius: 2px; }</style>
</head>
<body>
<h1>${analysis_filename!""}</h1>
${analysis_result!""}
<script id="analysis_json" type="application/json">${analysis_json!"{}"}</script>
</body>
</html>
