-- The registry keys that name the module's text layouts (src/main/resources/reports).
INSERT INTO reg (regid, value) VALUES
    ('RCVSRVC_RPT', 'rcvsrvc.txt'),
    ('RCVSRVCDI_RPT', 'rcvsrvcdi.txt'),
    ('RCVSRVCDL_RPT', 'rcvsrvcdl.txt'),
    ('RCVSRVCDK_RPT', 'rcvsrvcdk.txt'),
    ('SRVCWO_RPT', 'SVCWO'),
    ('SRVCWOITEM_RPT', 'srvcwoitem.txt'),
    ('SRVCWOPROBLEM_RPT', 'srvcwoproblem.txt'),
    ('SRVCWOJASA_RPT', 'srvcwojasa.txt'),
    ('SRVCWOPART_RPT', 'srvcwopart.txt')
ON CONFLICT (regid) DO UPDATE SET value = EXCLUDED.value;
