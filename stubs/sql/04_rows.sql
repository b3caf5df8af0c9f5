-- Stands in for the host program's reference rows: the company, its city, the currency,
-- the CASH customer, one warehouse and the registry keys the host's forms read.
INSERT INTO city (cityid, cityname) VALUES ('JKT', 'Jakarta');
INSERT INTO cmp (cmpid, cmpname, cmpaddr, phone, cityid) VALUES ('CMP', 'Service Center', '-', '-', 'JKT');
INSERT INTO crc (crcid, crcname, crcsymbol, excrate) VALUES ('IDR', 'Rupiah', 'Rp', 1);
INSERT INTO bp (bpid, bpname, crcid, termtype, arduedays) VALUES ('CASH', 'CASH', 'IDR', 'C', 0);
INSERT INTO wh (whid, whname) VALUES ('WH01', 'Gudang Utama');

INSERT INTO reg (regid, value) VALUES
    ('WHSALE', 'WH01'),
    ('DUEDAYS', '0'),
    ('NCOUNT_SALETAX', 'SALETAX'),
    ('AUTONO_LOCK', 'true'),
    ('PRNTDLG_ENABLED', 'false'),
    ('QTYX_ENABLED', 'false'),
    ('RPRINT_ENABLED', 'false'),
    ('RPRINT_DEFAULT', '0'),
    ('SALE_EDIT_ENB', 'true'),
    ('SALE_QTY_LOCK', 'false'),
    ('SALE_SO_ENB', 'false'),
    ('SPLIT_UNIT_SALE', 'false'),
    ('WH_PLUSMINUS', 'false'),
    ('PID_ENABLED', 'true'),
    ('SHOW_HISTORY', 'false'),
    ('TAXINC_ENB', 'false'),
    ('SALE_DISC_LOCK', 'true'),
    ('SALE_TAXINC_RO', 'true'),
    ('SALE_RPT', 'sale.txt'),
    ('SALED_RPT', 'saled.txt'),
    ('SALEBNS_RPT', 'salebns.txt'),
    ('SALE_REKAP_RPT', 'sale_rekap.txt'),
    ('SALED_REKAP_RPT', 'saled_rekap.txt'),
    ('SALETAX_RPT', 'saletax.txt'),
    ('SALETAXD_RPT', 'saletaxd.txt'),
    ('SL_TAX_RKP_RPT', 'sl_tax_rkp.txt'),
    ('SLD_TAX_RKP_RPT', 'sld_tax_rkp.txt'),
    ('SJ_RPT', 'sj.txt'),
    ('SJD_RPT', 'sjd.txt'),
    ('SJ_REKAP_RPT', 'sj_rekap.txt'),
    ('SJD_REKAP_RPT', 'sjd_rekap.txt');
