<!DOCTYPE html>
<html>
<head>
<meta charset="UTF-8">
<title>SCIE - ${analysis_filename!""}</title>
</head>
<body>
${analysis_result!""}
</body>
</html>
